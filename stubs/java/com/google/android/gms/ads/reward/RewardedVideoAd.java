// Stand-in for Google Mobile Ads' (older API) rewarded video: loads end in "no fill", nothing shows, no
// reward.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        RewardedVideoAdListener target = listener;
        NoFill.report(code -> {
            if (target != null) {
                target.onRewardedVideoAdFailedToLoad(code);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** The class of the mediation adapter that filled the ad: none, as no ad is ever filled. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
