// Stand-in for the Mediation Test Suite's home screen: the app id, the test devices, and the ad units the
// ad server reports (none, as no ad server is reached here).
package com.google.android.ads.mediationtestsuite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HomeActivity extends Activity {

    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_TEST_DEVICES = "test_devices";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        String devices = getIntent().getStringExtra(EXTRA_TEST_DEVICES);
        text.setText("Mediation Test Suite\n\nApp ID: " + getIntent().getStringExtra(EXTRA_APP_ID)
                + "\nTest devices: " + (devices == null || devices.isEmpty() ? "none" : devices)
                + "\n\nAd units: none (the ad server could not be reached)");
        setContentView(text);
    }
}
