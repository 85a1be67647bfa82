/*
 * Loads rewarded ads per slot id into a queue and notifies registered adapters of each load
 * result. loadAd creates a new RewardedAd per request, with a RewardedAdEventListener that queues
 * it on success. getAd removes the oldest queued ad, triggers a refill, and returns null when
 * nothing is queued or the ad has expired.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.stats.Agent;

import java.util.ArrayList;
import java.util.List;

public class RewardedAdLoader extends AdCache {


    public AdStore adQueue = new SecondaryAdQueue();
    /**
     * Iterated by RewardedAdEventListener on each load result; addListener never adds null.
     */
    public List<RewardedAdListenerAdapter> rewardedListeners = new ArrayList<>(2);

    public void addListener(RewardedAdListenerAdapter listenerAdapter) {
        if (listenerAdapter != null)
            rewardedListeners.add(listenerAdapter);
    }

    public void removeListener(RewardedAdListenerAdapter listenerAdapter) {
        if (listenerAdapter != null)
            rewardedListeners.remove(listenerAdapter);
    }




    @Override
    public void loadAd(Context context, int slotId) {
        // One request per slot at a time; the event listener calls markLoadFinished when the
        // result arrives.
        if (loadingFlags.get(slotId) || context == null) {
            return;
        }
        final String adKey = getAdKey2(slotId);
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        loadingFlags.put(slotId, true);
        Context applicationContext = context.getApplicationContext();
        RewardedAd rewardedAdLoader;
        // A new ad object is made for every load, so each queued entry is a distinct instance.
        rewardedAdLoader = new RewardedAd(applicationContext, adKey);


        RewardedAdEventListener listener = new RewardedAdEventListener(this, adKey, slotId, rewardedAdLoader, applicationContext);
        Agent.instance.onEvent("02010307");
        final AdRequest adRequest = buildAdRequest(context);
        rewardedAdLoader.loadAd(adRequest,listener);
    }

    @Override
    public Object getAd(Context context,  int slotId) {
        CachedAd ad = adQueue.fetchAd(slotId);
        // Called whether or not an ad was found, so the queue refills.
        loadAd(context, slotId);
        if (ad == null) {
            return null;
        }
        // The expired ad has already been removed from the queue, so it is simply dropped.
        if (isExpired(ad)) {
            return null;
        }
        return ad.ad;
    }
}
