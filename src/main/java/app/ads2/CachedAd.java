/*
 * Pairs a loaded ad object with its creation time in milliseconds, which AdCache.isExpired checks.
 */
package app.ads2;

public class CachedAd {
    public Object ad;
    public long createTime; //创建时间

    public CachedAd(long createTime, Object ad, int adType) {
        this.createTime = createTime;
        this.ad = ad;
    }
}
