package app.ads.loaders;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.AdManager;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdSize;

/** A load and show manager for a banner ad. */
public class BannerAdManager extends AdManager {

  public AdView adView;

  public BannerAdManager(NetworkConfig config, AdLoadCallback loadCallback) {
    super(config, loadCallback);
  }

  @Override
  public void loadAd(Context context) {
    // The view is created on the first load and reused. The unit id and size can be set only
    // once on a view, so they are set when it is created; the listener is set again on every load.
    if (adView == null) {
      adView = new AdView(context);
      adView.setAdUnitId(config.getAdUnitIdForTestLoad());
      adView.setAdSize(AdSize.BANNER);
    }
    adView.setAdListener(listener);
    adView.loadAd(request);
  }

  /**
   * For banners the test ends at loading, so this is a no-op.
   */
  @Override
  public void show() {
    // Nothing to do
  }
}
