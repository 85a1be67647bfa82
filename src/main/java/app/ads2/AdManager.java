/*
 * Central ad registry holding one AdLoader per product type: 1 native, 2 rewarded, 3 interstitial.
 * It routes preload, fetch and ad-key requests to the right loader. RewardedAdHelper and the
 * listeners use the DefaultInstance singleton. Initialization runs MobileAds, and when that
 * completes AdInitListener calls preloadAds. getInterstitialAd and getRewardedAd start
 * initialization on demand, then return null unless the loader hands back the expected class.
 */
package app.ads2;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.ads.MobileAds;
import com.syvitia.im.core.utils.Md5Util;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.log.UiLog;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Keyed by product type; the initial capacity of 2 grows to hold all three loaders.
     */
    public SparseArray<AdLoader> loaders = new SparseArray<>(2);

    public volatile boolean initialized = false;
    /**
     * Counts failed MobileAds.initialize calls; initAds stops trying once the count passes 4.
     */
    public volatile int initRetryCount = 0;

    /**
     * DefaultInstance passes null for the settings.
     */
    public AdManager(AdSettings s) {
        loaders.put(1, new NativeAdLoader());
        loaders.put(2, new RewardedAdLoader());
        loaders.put(3, new InterstitialAdLoader());
    }

    public volatile static String testDeviceId;

    /**
     * The ANDROID_ID is hashed with MD5 and upper-cased on the first call, then reused from the
     * static field.
     */
    public static String getTestDeviceId(Context context) {
        if (TextUtils.isEmpty(testDeviceId)) {
            final String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String id = Md5Util.getMd5(m_szAndroidID);
            testDeviceId = id.toUpperCase();
        }
        return testDeviceId;
    }

    /**
     * Holder class, so INSTANCE is built when this nested class is first used rather than when
     * AdManager loads.
     */
    public static class DefaultInstance {
        public static final AdManager INSTANCE = new AdManager(null);
    }

    /**
     * Items whose type has no loader are skipped without notice.
     */
    public void preloadList(Context context, List<PreloadItem> items) {
        for (PreloadItem item : items) {
            AdLoader loader = loaders.get(item.type);
            if (loader != null) {
                UiLog.error("AdManager", "preload ad :type: " + item.type + " , ServerAdType: " + item.serverAdType);
                loader.loadAd(context, item.serverAdType);
            }
        }
    }


    /**
     * Each pair is a loader type followed by a server ad type. The interstitial loader gets 1, the
     * rewarded loader gets 2, and the native loader gets both 4 and 5.
     */
    public static void preloadAds(Context context) {
        List<PreloadItem> items = new ArrayList<>();
        items.add(new PreloadItem(3, 1));
        items.add(new PreloadItem(2, 2));
        items.add(new PreloadItem(1, 4));
        items.add(new PreloadItem(1, 5));
        AdManager.DefaultInstance.INSTANCE.preloadList(context, items);
    }

    public final Object getAd(Context context, int adType, int productType) {
        AdLoader loader = loaders.get(productType);
        if (loader != null) {
            return loader.getAd(context, adType);
        }
        return null;
    }

    /**
     * Removes the given callback from the rewarded loader's listeners and adds nothing.
     * RewardedAdHelper and RewardedLoadCallback pass the load callback they registered.
     */
    public void setRewardCallback(RewardedAdListenerAdapter callback) {
        AdLoader loader = loaders.get(2);
        if (loader instanceof RewardedAdLoader) {
            ((RewardedAdLoader) loader).removeListener(callback);
        }
    }

    /**
     * If already initialized, this only preloads. Otherwise it calls MobileAds.initialize and
     * leaves the preload to AdInitListener. initialized becomes true as soon as initialize
     * returns, before completion is reported. Each throwing call raises initRetryCount, so at most
     * five attempts (counts 0 to 4) are made.
     */
    public void initAds(Context context) {
        if (this.initialized) {
            preloadAds(context);
        } else {
            AdInitListener listener = new AdInitListener(context);
            if (!this.initialized && this.initRetryCount <= 4) {
                try {
                    MobileAds.initialize(context, listener);
                    this.initialized = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    initRetryCount += 1;
                }
            }
        }

    }

    public InterstitialAd getInterstitialAd(Context context, int adType) {
        if (!initialized) {
            initAds(context);
        }
        // Product type 3 is the interstitial loader; anything it returns that is not an
        // InterstitialAd becomes null.
        Object ad = getAd(context, adType, 3);
        if (ad instanceof InterstitialAd) {
            return ((InterstitialAd) ad);
        }
        return null;
    }

    public RewardedAd getRewardedAd(Context context, int adType) {
        if (!initialized) {
            initAds(context);
        }
        Object ad = getAd(context, adType, 2);
        if (ad instanceof RewardedAd) {
            return ((RewardedAd) ad);
        }
        return null;
    }

    public String getAdKey(int adType, int productType) {
        AdLoader loader = loaders.get(productType);
        if (loader != null) {
            // Assumes the registered loader extends AdCache. An unknown product type gives "".
            return ((AdCache) loader).getAdKey2(adType);
        }
        return "";
    }

    /**
     * A null listener unregisters the ad type. Any other listener becomes the target
     * InterstitialListener forwards that ad type's events to.
     */
    public void setInterstitialListener(com.google.android.gms.ads.AdListener listener, int adType) {
        AdLoader loader = loaders.get(3);
        if (loader instanceof InterstitialAdLoader) {
            if (listener == null) {
                ((InterstitialAdLoader) loader).adListeners.remove(adType);
            } else {
                ((InterstitialAdLoader) loader).adListeners.put(adType, listener);
            }
        }
    }
}
