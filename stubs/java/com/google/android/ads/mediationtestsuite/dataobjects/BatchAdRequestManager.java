// Stand-in for the Mediation Test Suite's batch test: loads the configurations one after another, each
// through the manager of its format, and tells the callbacks after each test and at the end.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.BatchAdRequestCallbacks;
import com.google.android.ads.mediationtestsuite.utils.AdManager;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;

import app.ads.loaders.BannerAdManager;
import app.ads.loaders.InterstitialAdManager;
import app.ads.loaders.NativeAdManager;
import app.ads.loaders.RewardedAdManager;

public class BatchAdRequestManager implements AdLoadCallback {

    private final Context context;
    private final Deque<NetworkConfig> remaining;
    private final BatchAdRequestCallbacks callbacks;

    public BatchAdRequestManager(Context context, Collection<NetworkConfig> configs, BatchAdRequestCallbacks callbacks) {
        this.context = context;
        this.remaining = new ArrayDeque<>(configs);
        this.callbacks = callbacks;
    }

    public void beginTesting() {
        NetworkConfig config = remaining.poll();
        if (config == null) {
            callbacks.onBatchAdRequestCompleted(this);
            return;
        }
        managerFor(config).loadAd(context);
    }

    private AdManager managerFor(NetworkConfig config) {
        switch (config.getFormat() == null ? "" : config.getFormat()) {
            case "interstitial":
                return new InterstitialAdManager(config, this);
            case "rewarded":
                return new RewardedAdManager(config, this);
            case "native":
                return new NativeAdManager(config, this);
            default:
                return new BannerAdManager(config, this);
        }
    }

    @Override
    public void onAdLoaded(AdManager adManager) {
        callbacks.onNetworkConfigTested(this, adManager.config);
        beginTesting();
    }

    @Override
    public void onAdFailedToLoad(AdManager adManager, int errorCode) {
        callbacks.onNetworkConfigTested(this, adManager.config);
        beginTesting();
    }
}
