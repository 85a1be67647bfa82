/*
 * Handles the load result for one RewardedAd created by RewardedAdLoader. On success it clears the
 * loading mark and fail count, wraps the ad with type 2, queues it for the slot and logs an event.
 * On failure it retries the same key or rotates keys. Both paths then forward the callback to
 * every non-null adapter registered on the loader.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.stats.Agent;

public class RewardedAdEventListener extends  RewardedAdLoadCallback {
    public final RewardedAdLoader loader;
    public final String adUnitId;
    public final int slot;
    public final RewardedAd rewardedAd;
    public final Context context;

    public RewardedAdEventListener(RewardedAdLoader loader, String adUnitId, int slot, RewardedAd rewardedAd, Context context) {
        this.loader = loader;
        this.adUnitId = adUnitId;
        this.slot = slot;
        this.rewardedAd = rewardedAd;
        this.context = context;
    }


    @Override
    public void onRewardedAdFailedToLoad(int i) {
        Log.e("RewardedAdLoader", "onRewardedAdFailedToLoad id:" + adUnitId + " msg : " + AdCache.errorCodeName(i));
        loader.markLoadFinished(slot);
        // For code 2, a fail count below 2 is incremented and the same key reloads, so there are
        // at most two retries before the count resets without a reload.
        if (i == 2) {
            //retry twice
            if (loader.getFailCount(adUnitId) < 2) {
                loader.incrementFailCount(adUnitId);
                loader.loadAd(context, slot);

            } else
                loader.resetFailCount(adUnitId);
        } else {
            if (i == 3) {
                Agent.instance.onEvent("02010310");
            }
            // rotate key
            loader.resetFailCount(adUnitId);
            String key = loader.rotateAdKey(slot);
            // Reloads only when rotation yields a key different from the one that failed.
            if (!key.equals(adUnitId)) {
                loader.loadAd(context, slot);
            }

        }
        // Adapters are notified after any retry has already been started.
        for (RewardedAdListenerAdapter adapter : loader.rewardedListeners) {
            if (adapter != null)
                adapter.onRewardedAdFailedToLoad(i);
        }
    }

    @Override
    public void onRewardedAdLoaded() {
        Log.e("RewardedAdLoader", "onRewardedAdLoaded: " + adUnitId);
        loader.markLoadFinished(slot);
        loader.resetFailCount(adUnitId);
        // The RewardedAd from the constructor is what gets queued, since this callback receives no
        // ad object.
        CachedAd cachedAd = loader.wrapAd(2, rewardedAd);
        loader.adQueue.storeAd(slot, cachedAd);
        Agent.instance.onEvent("02010308");
        for (RewardedAdListenerAdapter adapter : loader.rewardedListeners) {
            if (adapter != null)
                adapter.onRewardedAdLoaded();
        }

    }
}
