/*
 * Receives AdMob events for one native-ad load and carries the slot, ad-unit key and application
 * context it was created with. A failure first calls markLoadFinished and then either retries the
 * same key or asks the loader to rotate to another key. Clicks are also reported as an adClick
 * event with key and slot.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.syvitia.im.core.agent.TagAdEvent;

import com.google.android.gms.ads.AdListener;

import app.log.UiLog;
import app.stats.Agent;

public class NativeAdEventListener extends AdListener {
    public final NativeAdLoader loader;
    public final int slot;
    public final String adUnitId;
    public final Context context;

    public NativeAdEventListener(NativeAdLoader loader, int slot, String adUnitId, Context context) {
        this.loader = loader;
        this.slot = slot;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        UiLog.d("NativeAdLoader", "onAdClicked");
        TagAdEvent event=
                new TagAdEvent("adClick",adUnitId,slot);
        Agent.instance.onEvent(event);
        loader.getNativeAd(slot);
    }

    @Override
    public void onAdClosed() {
        UiLog.d("NativeAdLoader", "onAdClosed");
        loader.getNativeAd(slot);
    }

    @Override
    public void onAdLeftApplication() {
        UiLog.d("NativeAdLoader", "onAdLeftApplication");
        NativeAdListener listener = loader.nativeAds.get(slot);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("NativeAdLoader", "onAdFailedToLoad id: [" + slot + "]: " + adUnitId + " msg : " + AdCache.errorCodeName(errorCode));
        loader.markLoadFinished(slot);
        // Trace for code 2: fail count 0 goes to 1 and reloads, and 1 goes to 2 and reloads. At 2
        // the count is reset with no reload, so there are at most two retries. loadAd returns
        // early while the slot's loading flag is set, so a retry only starts if markLoadFinished
        // has cleared it.
        if (errorCode == 2) {
            // retry the same key up to twice
            if (loader.getFailCount(adUnitId) < 2) {
                loader.incrementFailCount(adUnitId);
                loader.loadAd(context, slot);
            } else {
                loader.resetFailCount(adUnitId);
            }
        } else {
            // Code 3 logs an extra event only for slots 4 and 5.
            if(errorCode == 3) {
                if(slot == 4) {
                    Agent.instance.onEvent("02010312");
                } else if(slot == 5){
                    Agent.instance.onEvent("02010315");
                }
            }
            loader.resetFailCount(adUnitId);
            String other = loader.rotateAdKey(slot);
            // An equal key means rotation yielded no other key, so no reload is made and the
            // failure cycle ends here.
            if (!other.equals(adUnitId)) {
                loader.loadAd(context, slot);
            }
        }
        NativeAdListener listener = loader.nativeAds.get(slot);
    }

    @Override
    public void onAdImpression() {
        UiLog.d("NativeAdLoader", "onAdImpression");
        NativeAdListener listener = loader.nativeAds.get(slot);
    }

    @Override
    public void onAdLoaded() {
        Log.d("NativeAdLoader", "onAdLoaded [" + slot + "]: " +  adUnitId);
        loader.getNativeAd(slot);
    }

    @Override
    public void onAdOpened() {
        UiLog.d("NativeAdLoader", "onAdOpened");
        NativeAdListener listener = loader.nativeAds.get(slot);
    }
}
