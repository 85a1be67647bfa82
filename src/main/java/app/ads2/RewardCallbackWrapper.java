/*
 * Callback passed to RewardedAd.show. It reports display and reward events with the ad key and
 * forwards each event to the app's RewardedListener when one is set.
 */
package app.ads2;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.syvitia.im.core.agent.TagAdEvent;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;
import app.stats.Agent;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardCallbackWrapper extends RewardedAdCallback {
    public boolean rewardEarned;
    public final String adKey;
    public final RewardedAdHelper.RewardedListener listener;
    public RewardCallbackWrapper(String adKey, RewardedAdHelper.RewardedListener listener) {

        this.adKey = adKey;
        this.listener = listener;
    }

    @Override
    public void onRewardedAdClosed() {
        // A close is forwarded only after onUserEarnedReward has set rewardEarned. A user who
        // closes the ad early is not reported to the listener.
        if (!rewardEarned) {
            return;
        } else {
            RewardedAdCallback callback = this.listener;
            if (callback != null) {
                callback.onRewardedAdClosed();
            }
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        // The error toast and the event are sent even when no listener is set.
        ToastUtil.showTip(R.string.lp_ad_toast_txt_error);
        Agent.instance.onEvent("02010309");
        RewardedAdCallback callback = this.listener;
        if (callback != null) {
            callback.onRewardedAdFailedToShow(errorCode);
        }
    }

    @Override
    public void onRewardedAdOpened() {
        TagAdEvent event = new TagAdEvent("adDisplay", adKey, 2);
        Agent.instance.onEvent(event);
        RewardedAdCallback callback = this.listener;
        if (callback != null) {
            callback.onRewardedAdOpened();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        rewardEarned = true;
        TagAdEvent event = new TagAdEvent("adWatchFinished", adKey, 2);
        Agent.instance.onEvent(event);
        RewardedAdCallback callback = this.listener;
        if (callback != null) {
            callback.onUserEarnedReward(item);
        }
    }
}
