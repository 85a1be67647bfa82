/*
 * Receives a loaded native ad for a NativeAdManager, stores it on the manager, records success on
 * the config, then reports the load through the manager's AdListener.
 */
package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final NativeAdManager nativeAdManager;

  public NativeAdLoadedListener(NativeAdManager nativeAdManager) {
    this.nativeAdManager = nativeAdManager;
  }

  @Override
  public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
    // The ad is stored before the listener runs, so it is already on the manager when the load is
    // reported.
    nativeAdManager.nativeAd = unifiedNativeAd;
    nativeAdManager.config.setLastTestResult(TestResult.SUCCESS);
    nativeAdManager.listener.onAdLoaded();
  }
}
