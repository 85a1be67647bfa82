/*
 * Loads AdMob unified native ads per integer id and queues them in an AdStore, from which callers
 * take ads oldest first. getAd removes the oldest queued ad and calls loadAd on every call to
 * refill; an expired ad is destroyed and not returned. loadAd builds the loader through the SDK's
 * internal builder and attaches three things: a loaded callback that queues the ad and keeps
 * loading until two are queued, a NativeAdEventListener for failures and clicks, and default
 * NativeAdOptions. The per-id loading flag allows one request per id at a time.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzaju;
import com.google.android.gms.internal.ads.zztt;
import com.google.android.gms.internal.ads.zzve;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.ads.DP;

import app.stats.Agent;

public class NativeAdLoader extends AdCache {
    /**
     * Per-id listeners, read through getNativeAd and by NativeAdEventListener.
     */
    public SparseArray<NativeAdListener> nativeAds = new SparseArray<>();
    public AdStore adQueue = new PrimaryAdQueue();

    public final NativeAdListener getNativeAd(int id) {
        return nativeAds.get(id);
    }

    @Override
    public Object getAd(Context context, int id) {
        // The ad leaves the queue before the expiry check, so an expired ad is discarded rather
        // than handed out on a later call.
        CachedAd ad = adQueue.fetchAd(id);
        // Called even when an ad is returned, so the queue refills; loadAd ignores the call while
        // a load is in flight.
        loadAd(context, id);
        if (ad == null) {
            return null;
        }
        if (isExpired(ad)) {
            Object adRef = ad.ad;
            if (adRef instanceof UnifiedNativeAd) {
                ((UnifiedNativeAd) adRef).destroy();
            }
            return null;
        }
        return ad.ad;
    }

    @Override
    public void loadAd(Context context, int id) {
        boolean loading = loadingFlags.get(id);
        // A load already in flight for this id, or a null context, makes the call a no-op.
        if (loading || context == null) {
            return;
        }
        String adKey = getAdKey2(id);
        if (TextUtils.isEmpty(adKey)) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        loadingFlags.put(id, true);
        Context context1 = context.getApplicationContext();
        Objects.requireNonNull(context1, "context cannot be null");

        // The builder collects the callback, listener and options below. Each setter may throw
        // RemoteException, which is logged, and loading continues without that part.
        zzve zzveWrapper = DP.Ffd.Hfd.b(context1, adKey, new zzaju());
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = unifiedNativeAd -> {
            Log.d("NativeAdLoader", "onUnifiedNativeAdLoaded placementId : [" + id + "]" + adKey);
            // Native ads are wrapped with 1; RewardedAdEventListener wraps rewarded ads with 2.
            final CachedAd cachedAd = wrapAd(1, unifiedNativeAd);
            adQueue.storeAd(id, cachedAd);
            // The flag is cleared here, so the recursive loadAd below is not blocked by its own
            // guard.
            loadingFlags.put(id, false);
            resetFailCount(adKey);
            if(id==4){
                Agent.instance.onEvent("02010318");
            }else if(id==5){
                Agent.instance.onEvent("02010320");
            }
            // keep loading until two ads are queued for this slot
            boolean direlivered =false;
            // Example: the first ad arrives, the count is 1 and another load starts. The second
            // arrives, the count is 2 and loading stops until getAd removes one and calls loadAd.
            if (adQueue.getAdCount(id) >= 2) {
                direlivered = true;
            }
            if (!direlivered) {
                loadAd(applicationContext, id);
            }
            NativeAdListener listener2 = nativeAds.get(id);
        };
        try {
            zzveWrapper.zza(new zzadv(listener));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }

        NativeAdEventListener listener1 = new NativeAdEventListener(this, id, adKey, applicationContext);
        try {
            zzveWrapper.zzb(new zztt(listener1));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        NativeAdOptions adRequest2 = new NativeAdOptions.Builder().build();
        try {
            zzveWrapper.zza(new zzaay(adRequest2));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        com.google.android.gms.ads.AdLoader adLoader = null;
        try {
            // Only this failure aborts; the loading flag is cleared so a later call can start a
            // new load.
            adLoader = new com.google.android.gms.ads.AdLoader(context1, zzveWrapper.zzor());
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            loadingFlags.put(id, false);
            return;
        }
        // Every id other than 4 logs the second event.
        if(id==4){
            Agent.instance.onEvent("02010311");
        }else{
            Agent.instance.onEvent("02010314");
        }
        // The request is built from the caller's context, while the SDK objects above use the
        // application context.
        AdRequest adRequest = buildAdRequest(context);
        adLoader.loadAd(adRequest);
    }

}
