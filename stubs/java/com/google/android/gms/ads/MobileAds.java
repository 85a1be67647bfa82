// Stand-in for Google Mobile Ads' entry point: initialisation completes (no adapters) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = () -> Collections.<String, AdapterStatus>emptyMap();
        if (listener != null) {
            NoFill.post(() -> listener.onInitializationComplete(status));
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
