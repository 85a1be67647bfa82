// Stand-in for Google Mobile Ads' rewarded ad: loads end in "no fill", a show fails as nothing is
// loaded, and no reward is ever granted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public final class RewardedAd {

    /** Error code of a show without a loaded ad. */
    private static final int ERROR_CODE_AD_NOT_READY = 1;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        NoFill.report(callback::onRewardedAdFailedToLoad);
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        NoFill.post(() -> callback.onRewardedAdFailedToShow(ERROR_CODE_AD_NOT_READY));
    }
}
