/*
 * Turns an AdManager's load events into a stored test result on its config plus a call to its load
 * callback, but only while the manager is not cancelled.
 */
package app.ads.loaders;

import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.ads.mediationtestsuite.utils.AdManager;

import com.google.android.gms.ads.AdListener;

/** An internal AdListener for an {@link AdManager} */
public class AdManagerListener extends AdListener {

  public final AdManager adManager;

  public AdManagerListener(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void onAdLoaded() {
    // Once the manager is cancelled, late events change neither the stored result nor the
    // callback.
    if (!adManager.cancelled) {
      adManager.config.setLastTestResult(TestResult.SUCCESS);
      adManager.loadCallback.onAdLoaded(adManager);
    }
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    if (!adManager.cancelled) {
      // The error code becomes a failure TestResult, so the stored result records which failure
      // happened.
      adManager.config.setLastTestResult(TestResult.getFailureResult(errorCode));
      adManager.loadCallback.onAdFailedToLoad(adManager, errorCode);
    }
  }
}
