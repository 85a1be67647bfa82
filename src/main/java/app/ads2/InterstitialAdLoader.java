/*
 * Serves interstitial ads for integer ids, keeping one InterstitialAd per ad-unit key returned by
 * getAdKey2. getAd returns a loaded ad only when pendingAds also holds a non-expired entry for the
 * id. Otherwise it drops a stale loaded ad and, when nothing is loading, calls loadAd. loadAd is
 * guarded by the per-id loading flag. It reuses or creates the ad object, attaches a fresh
 * InterstitialListener, logs an event for ids 3 and 1, and then requests the ad.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.stats.Agent;

import java.util.Map;

public class InterstitialAdLoader extends AdCache {
    /**
     * Keyed by ad-unit key rather than id, so ids that resolve to the same key share one ad
     * object.
     */
    public Map<String, InterstitialAd> interstitialAds = new ArrayMap<>();
    public SparseArray<AdListener> adListeners = new SparseArray<>();
    public SparseArray<CachedAd> pendingAds = new SparseArray<>();

    public static AdListener getListener(InterstitialAdLoader loader, int id) {
        return loader.adListeners.get(id);
    }

    @Override
    public Object getAd(Context context, int id) {
        String adKey = getAdKey2(id);
        if (TextUtils.isEmpty(adKey)) {
            return null;
        }
        InterstitialAd interstitialAd = interstitialAds.get(adKey);

        CachedAd cachedAd = pendingAds.get(id);

        // Expiry can only be checked with a pendingAds entry. Without one, a loaded ad is not
        // returned and only the reload check below runs.
        if (interstitialAd != null && cachedAd != null) {
            if (interstitialAd.isLoaded() && !isExpired(cachedAd)) {
                return interstitialAd;
            }
            // A loaded but expired ad is removed from the map, so the check below starts a load
            // that creates a new ad object.
            if (interstitialAd.isLoaded()) {
                interstitialAds.remove(adKey);
                interstitialAd = null;
            }
        }
        // neither loading nor loaded: start a new load
        if (interstitialAd == null || (!interstitialAd.isLoading() && !interstitialAd.isLoaded())) {
            loadAd(context, id);
        }
        return null;
    }

    @Override
    public void loadAd(Context context, int id) {
        // Blocks a second load while one for this id is in flight; the flag is set below, before
        // the request goes out.
        if(loadingFlags.get(id)){
            return;
        }
        if(context==null){
            return;
        }
        String adKey = getAdKey2(id);
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        loadingFlags.put(id,true);
        InterstitialAd interstitialAd = interstitialAds.get(adKey);
        Context applicationContext = context.getApplicationContext();
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(applicationContext);
            interstitialAd.setAdUnitId(adKey);
            interstitialAds.put(adKey, interstitialAd);
        }
        final InterstitialAd finalInterstitial = interstitialAd;
        // The listener is replaced on every load, so callbacks always carry the current id and
        // key.
        interstitialAd.setAdListener(new InterstitialListener(this,applicationContext, id, adKey));
        if(id==3){
            Agent.instance.onEvent("02010322");
        }else if(id==1){
            Agent.instance.onEvent("02010323");
        }
        try {
            final AdRequest adRequest = buildAdRequest(context);

            finalInterstitial.loadAd(adRequest);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
