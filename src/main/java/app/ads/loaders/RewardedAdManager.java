/*
 * Loads and shows a rewarded video ad for the config's test ad unit, routing its events through a
 * RewardedAdEventListener, which also feeds the public delegate.
 */
package app.ads.loaders;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.AdLoadCallback;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.AdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** A load and show manager for a rewarded ad. */
public class RewardedAdManager extends AdManager {

  public RewardedVideoAd rewardedAd;
  public RewardedVideoAdListener delegate;

  public RewardedAdManager(NetworkConfig config, AdLoadCallback loadCallback) {
    super(config, loadCallback);
  }

  @Override
  public void loadAd(Context context) {
    // The instance is fetched from MobileAds on every load, and a new event listener bound to this
    // manager is set before loadAd so no load event is missed.
    rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
    rewardedAd.setRewardedVideoAdListener(new RewardedAdEventListener(this));
    rewardedAd.loadAd(config.getAdUnitIdForTestLoad(), request);
  }

  @Override
  public void show() {
    // Does nothing before loadAd has run or while the ad has not finished loading.
    if (rewardedAd != null && rewardedAd.isLoaded()) {
      rewardedAd.show();
    }
  }
}
