/*
 * Native-ad listener type whose loaded callback does nothing; NativeAdLoader stores instances of
 * it per id.
 */
package app.ads2;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    }
}
