/*
 * Waits on the rewarded loader for a user who asked for an ad before one was ready. On either
 * result it first removes itself from the loader's listeners through setRewardCallback. A failure
 * clears the listener's pending state and shows the error toast. A success shows the ad only if
 * the listener and activity are still reachable and the activity is not finishing.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public class RewardedLoadCallback extends RewardedAdListenerAdapter {
    public final String adKey;
    public final RewardedAdHelper.RewardedListener listener;
    public final WeakReference listenerRef;
    public final Activity activity;
    public final WeakReference activityRef;

    public RewardedLoadCallback(RewardedAdHelper helper, WeakReference listenerWeakRef, WeakReference activityWeakRef, Activity activity, String adKey, RewardedAdHelper.RewardedListener listener) {

        super();
        this.listenerRef = listenerWeakRef;
        this.activityRef = activityWeakRef;
        this.activity = activity;
        this.adKey = adKey;
        this.listener = listener;
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        Log.d("CommonAd", "onRewardedAdFailedToLoad: " + adKey);
        AdManager.DefaultInstance.INSTANCE.setRewardCallback(this);
        // Uses the strongly held listener, so this runs even after the weak reference is cleared.
        listener.setPendingState(false);
        ToastUtil.showTip(R.string.lp_ad_toast_txt_error);
    }

    @Override
    public void onRewardedAdLoaded() {
        AdManager.DefaultInstance.INSTANCE.setRewardCallback(this);
        RewardedAdHelper.RewardedListener rewardedListener = (RewardedAdHelper.RewardedListener) this.listenerRef.get();
        Activity pluginActivity = (Activity) this.activityRef.get();
        // If the listener or activity has been collected, or the activity is finishing, nothing is
        // shown.
        if (rewardedListener != null && pluginActivity != null && !pluginActivity.isFinishing()) {
            if (rewardedListener.pending) {
                return;
            }
            rewardedListener.setPendingState(false);
            // Fetched with the strongly held activity but shown on the weakly held one. A null
            // result gets the error toast.
            RewardedAd rewarded = AdManager.DefaultInstance.INSTANCE.getRewardedAd(this.activity, 2);
            if (rewarded != null) {
                RewardedAdHelper.showLoadedRewarded(pluginActivity, rewarded, rewardedListener);
            } else {
                ToastUtil.showTip(R.string.lp_ad_toast_txt_error);
            }
        }
    }

}
