/*
 * Per-ad-type storage of cached ads: store one, count them, fetch one back.
 */
package app.ads2;

public interface AdStore {
    boolean storeAd(int adType, CachedAd ad);

    int getAdCount(int adType);

    CachedAd fetchAd(int adType);
}
