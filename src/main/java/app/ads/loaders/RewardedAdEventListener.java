/*
 * Routes rewarded video events for a RewardedAdManager. Load events update the config's test
 * result and the load callback, and are dropped entirely once the manager is cancelled. Reward and
 * playback events skip that check and go only to the delegate, when one is set.
 */
package app.ads.loaders;

import android.text.TextUtils;

import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAdEventListener implements RewardedVideoAdListener {
  public final RewardedAdManager rewardedAdManager;

  public RewardedAdEventListener(RewardedAdManager rewardedAdManager) {
    this.rewardedAdManager = rewardedAdManager;
  }

  @Override
  public void onRewarded(RewardItem rewardItem) {
    // The delegate is optional; without it, these events go nowhere.
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewarded(rewardItem);
    }
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewardedVideoAdLeftApplication();
    }
  }

  @Override
  public void onRewardedVideoAdClosed() {
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewardedVideoAdClosed();
    }
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {
    // The load callback is told before the delegate, and only the callback if no delegate is set.
    if (!rewardedAdManager.cancelled) {
      rewardedAdManager.config.setLastTestResult(TestResult.getFailureResult(errorCode));
      rewardedAdManager.loadCallback.onAdFailedToLoad(rewardedAdManager, errorCode);
      if (rewardedAdManager.delegate != null) {
        rewardedAdManager.delegate.onRewardedVideoAdFailedToLoad(errorCode);
      }
    }
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    if (!rewardedAdManager.cancelled) {
      // Reads which adapter class filled the ad; TextUtils.equals treats two nulls as equal and a
      // single null as unequal.
      String loadedAdapterClassName = rewardedAdManager.rewardedAd.getMediationAdapterClassName();
      // The SDK may fill the ad from another mediation adapter. Only a load by the adapter under
      // test counts as success. Otherwise the load is recorded as a no-fill failure.
      if (TextUtils.equals(
          loadedAdapterClassName, rewardedAdManager.config.getAdapter().getClassName())) {
        rewardedAdManager.config.setLastTestResult(TestResult.SUCCESS);
        rewardedAdManager.loadCallback.onAdLoaded(rewardedAdManager);
        if (rewardedAdManager.delegate != null) {
          rewardedAdManager.delegate.onRewardedVideoAdLoaded();
        }
      } else {
        // A fill by another adapter is stored and reported with the no-fill code, and the delegate
        // hears nothing about this load.
        rewardedAdManager.config.setLastTestResult(
            TestResult.getFailureResult(AdRequest.ERROR_CODE_NO_FILL));
        rewardedAdManager.loadCallback.onAdFailedToLoad(
            rewardedAdManager, AdRequest.ERROR_CODE_NO_FILL);
      }
    }
  }

  @Override
  public void onRewardedVideoAdOpened() {
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewardedVideoAdOpened();
    }
  }

  @Override
  public void onRewardedVideoStarted() {
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewardedVideoStarted();
    }
  }

  @Override
  public void onRewardedVideoCompleted() {
    if (rewardedAdManager.delegate != null) {
      rewardedAdManager.delegate.onRewardedVideoCompleted();
    }
  }
}
