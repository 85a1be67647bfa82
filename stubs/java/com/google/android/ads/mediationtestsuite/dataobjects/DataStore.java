// Stand-in for the Mediation Test Suite's shared state: the app context, the disclaimer answer, the Gson
// that reads the ad server's configuration, and the ad units (none: no ad server is reached here).
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.utils.CLDResponseDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;

public final class DataStore {

    private static Context context;
    private static boolean didAcceptDisclaimer;
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CLDResponse.class, new CLDResponseDeserializer())
            .create();

    private DataStore() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DataStore.context = context == null ? null : context.getApplicationContext();
    }

    public static boolean didAcceptDisclaimer() {
        return didAcceptDisclaimer;
    }

    public static void setDidAcceptDisclaimer(boolean accepted) {
        didAcceptDisclaimer = accepted;
    }

    public static Gson getGson() {
        return gson;
    }

    /** The app's ad units as the ad server reports them: none, as no ad server is reached. */
    public static List<AdUnit> getAdUnits() {
        return Collections.emptyList();
    }
}
