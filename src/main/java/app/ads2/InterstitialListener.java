/*
 * AdMob listener for one interstitial load, tied to a loader, an ad type and the ad unit key used
 * for that load. Each callback logs and updates the loader's bookkeeping where needed. It then
 * forwards to the app listener registered for the same ad type through
 * AdManager.setInterstitialListener, if one exists. It also reports click and display events and
 * drives reloading. A closed ad starts the next load, and a failure either retries the same key or
 * rotates to the next one.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.syvitia.im.core.agent.TagAdEvent;

import app.stats.Agent;

import com.google.android.gms.ads.AdListener;

public class InterstitialListener extends AdListener {

    public final InterstitialAdLoader loader;
    public final Context context;
    public final int adType;
    public final String adKey;

    public InterstitialListener(InterstitialAdLoader loader, Context context, int adType, String adKey) {
        super();
        this.loader = loader;
        this.context = context;
        this.adType = adType;
        this.adKey = adKey;
    }

    @Override
    public void onAdClicked() {
        Log.d("InterstitialAdLoader", "onAdClicked: ");
        TagAdEvent event = new TagAdEvent("adClick", adKey, 1);
        Agent.instance.onEvent(event);
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        Log.d("InterstitialAdLoader", "onAdClosed: ");
        // Starts loading a replacement as soon as the shown ad closes.
        loader.loadAd(context, adType);
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("InterstitialAdLoader", "onAdFailedToLoad id: " + adKey + " msg : " + AdCache.errorCodeName(i));
        loader.markLoadFinished(adType);
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdFailedToLoad(i);
        }

        // Network errors retry the same key up to twice. Fail counts 0 and 1 each increment and
        // retry; count 2 resets to 0 without retrying.
        if (i == 2) {
            if (loader.getFailCount(adKey) < 2) {
                loader.incrementFailCount(adKey);
                loader.loadAd(context, adType);
            } else {
                loader.resetFailCount(adKey);
            }
        } else {
            loader.resetFailCount(adKey);
            // A no-fill error sends an event that differs between ad types 3 and 1; other ad types
            // send nothing.
            if (i == 3) {
                if (adType == 3) {
                    Agent.instance.onEvent("02010324");
                } else if (adType == 1) {
                    Agent.instance.onEvent("02010325");
                }
            }
            // Other errors move on to the next key in the list. At the end of the list rotateAdKey
            // returns the same key, so this check skips reloading it.
            String newAdKey = loader.rotateAdKey(adType);
            if (!newAdKey.equals(adKey)) {
                loader.loadAd(context, adType);
            }
        }
    }

    @Override
    public void onAdImpression() {
        Log.d("InterstitialAdLoader", "onAdImpression: ");
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("InterstitialAdLoader", "onAdLeftApplication: ");
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d("InterstitialAdLoader", "onAdLoaded: " + adKey);
        loader.markLoadFinished(adType);
        loader.resetFailCount(adKey);
        // The entry gets the current time and replaces any earlier one under this ad type in
        // pendingAds.
        CachedAd ret = loader.wrapAd(3, adKey);
        loader.pendingAds.put(adType, ret);
        if (adType == 3) {
            Agent.instance.onEvent("02010326");
        } else if (adType == 1) {
            Agent.instance.onEvent("02010327");
        }
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        Log.d("InterstitialAdLoader", "onAdOpened: ");
        TagAdEvent event = new TagAdEvent("adDisplay", adKey, 1);
        Agent.instance.onEvent(event);
        AdListener callback = InterstitialAdLoader.getListener(loader, adType);
        if (callback != null) {
            callback.onAdOpened();
        }
    }
}
