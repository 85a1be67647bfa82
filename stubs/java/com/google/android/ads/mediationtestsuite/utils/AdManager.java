// Stand-in for the Mediation Test Suite's manager of one test load: the configuration under test, the
// callback told how the load ended, and the ad listener and request the format's manager loads with.
package com.google.android.ads.mediationtestsuite.utils;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.ads.loaders.AdManagerListener;

public abstract class AdManager {

    /** Read by the load listeners, which ignore the events of a test given up; nothing gives one up. */
    public boolean cancelled;
    public final NetworkConfig config;
    public final AdLoadCallback loadCallback;
    public final AdListener listener;
    public final AdRequest request;

    public AdManager(NetworkConfig config, AdLoadCallback loadCallback) {
        this.config = config;
        this.loadCallback = loadCallback;
        this.listener = new AdManagerListener(this);
        this.request = new AdRequest.Builder().build();
    }

    public abstract void loadAd(Context context);

    public abstract void show();
}
