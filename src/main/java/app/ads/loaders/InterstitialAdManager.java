package app.ads.loaders;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.AdManager;

import com.google.android.gms.ads.InterstitialAd;

/** A load and show manager for an interstitial ad. */
public class InterstitialAdManager extends AdManager {

  public InterstitialAd interstitialAd;

  public InterstitialAdManager(NetworkConfig config, AdLoadCallback loadCallback) {
    super(config, loadCallback);
  }

  @Override
  public void loadAd(Context context) {
    // Created once and reused across loads. The unit id can be set only once, so it is set at
    // creation; the listener is set again each time.
    if (interstitialAd == null) {
      interstitialAd = new InterstitialAd(context);
      interstitialAd.setAdUnitId(config.getAdUnitIdForTestLoad());
    }
    interstitialAd.setAdListener(listener);
    interstitialAd.loadAd(request);
  }

  @Override
  public void show() {
    // Calling show before a load has finished, or before any load, does nothing.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }
}
