package app.ads2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import d.f.b.f.a.a_2;

/**
 * The load callback here is empty. Loaded native ads reach the queue through NativeAdLoader's own
 * callback instead.
 */
public class NativeAdListener extends a_2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    }
}
