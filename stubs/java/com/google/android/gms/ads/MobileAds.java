// Stand-in for Google Mobile Ads' entry point: initialisation completes (no adapters) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /**
     * Only posts completion with an empty status; Google Mobile Ads first starts the SDK and
     * adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() { };
        if (listener != null) {
            NoFill.post(() -> listener.onInitializationComplete(status));
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
