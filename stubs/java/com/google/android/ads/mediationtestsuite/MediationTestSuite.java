// Stand-in for the Google Mobile Ads Mediation Test Suite: launch opens its home screen, which lists the
// app's ad units as the ad server reports them (none: no ad server is reached here).
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.content.Intent;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MediationTestSuite {

    private static final Set<String> testDevices = new LinkedHashSet<>();

    private MediationTestSuite() {
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public static void launch(Context context, String appId) {
        DataStore.setContext(context);
        Intent intent = new Intent(context, HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_APP_ID, appId)
                .putExtra(HomeActivity.EXTRA_TEST_DEVICES, String.join(", ", testDevices));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
