/*
 * showRewardedAd first needs a configured rewarded key. It then registers a RewardedLoadCallback
 * on the rewarded loader so that a later load can still reach the user, and shows at once if an ad
 * is ready. showLoadedRewarded wraps the listener in RewardCallbackWrapper for the show itself.
 * showInterstitialAd paces interstitials with the static showCountdown, which all helper instances
 * share.
 */
package app.ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;
import app.stats.Agent;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.lang.ref.WeakReference;

/**
 * Shows rewarded and interstitial ads from the shared AdManager instance.
 */
public class RewardedAdHelper {

    // 插屏广告展示次数倒计时
    public static int showCountdown = 3;

    public void showRewardedAd(final Activity activity, RewardedListener listener) {
        Agent.instance.onEvent("02010304");
        // Ad type 2 on product type 2, the rewarded loader. An empty key means no rewarded keys
        // are configured, so the user gets the error toast.
        final String adKey = AdManager.DefaultInstance.INSTANCE.getAdKey(2, 2);

        if (TextUtils.isEmpty(adKey)) {
            ToastUtil.showTip(R.string.lp_ad_toast_txt_error);
            return;
        }

        // With a null listener no load callback is registered, and null is passed to
        // setRewardCallback below.
        RewardedLoadCallback callback = null;
        if (listener != null) {
            WeakReference listenerWeakRef = new WeakReference(listener);
            // onRewardedAdLoaded reads these weak references to check that the listener and
            // activity are still alive.
            WeakReference activityWeakRef = new WeakReference(activity);
            callback = new RewardedLoadCallback(this, listenerWeakRef, activityWeakRef, activity, adKey, listener);
            AdLoader adLoader = AdManager.DefaultInstance.INSTANCE.loaders.get(2);
            if (adLoader instanceof RewardedAdLoader) {
                ((RewardedAdLoader) adLoader).addListener(callback);
            }
        }
        RewardedAd rewarded = AdManager.DefaultInstance.INSTANCE.getRewardedAd(activity, 2);

        if (rewarded != null) {
            Log.e("CommonAd", "showRewardedAd: has Ad");
            // An ad is ready, so the load callback registered above is removed again before
            // showing.
            AdManager.DefaultInstance.INSTANCE.setRewardCallback(callback);
            showLoadedRewarded(activity, rewarded, listener);
        } else {
            Agent.instance.onEvent("02010303");
            Log.d("CommonAd", "showRewardedAd wait: " + adKey);
            if (listener != null) {
                listener.setPendingState(true);
            }
        }
    }

    public boolean showInterstitialAd(final Activity activity) {
        // The counter is decremented after the test. Starting from 3, the first three calls see 3,
        // 2 and 1 and return false, and the fourth sees 0 and tries to show. If no loaded ad is
        // there, the counter stays below zero, so every later call tries again until one shows and
        // resets it to 3.
        if (showCountdown-- > 0) {
            return false;
        }
        Agent.instance.onEvent("02010306");
        InterstitialAd interstitialAd = AdManager.DefaultInstance.INSTANCE.getInterstitialAd(activity, 1);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            showCountdown = 3;
            return true;
        } else {
            Agent.instance.onEvent("02010329");
        }
        return false;
    }

    public static void showLoadedRewarded(Activity activity, RewardedAd rewarded, RewardedListener listener) {
        Agent.instance.onEvent("02010321");
        final String adKey = AdManager.DefaultInstance.INSTANCE.getAdKey(2, 2);
        RewardCallbackWrapper callback = new RewardCallbackWrapper(adKey, listener);
        RewardedAdCallback callback2 = callback;
        rewarded.show(activity, callback2);
    }

    /**
     * RewardedLoadCallback reads pending and does nothing on a load while it is true.
     * onUserEarnedReward is empty here.
     */
    public static class RewardedListener extends RewardedAdCallback {
        public boolean pending = false;
        public void setPendingState(boolean pending) {
            this.pending = false;
        }

        @Override
        public void onUserEarnedReward(RewardItem item) {

        }
    }

}
