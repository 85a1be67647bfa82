/*
 * Runs the UI cleanup after a batch test finishes; BatchRequestCallbacks posts it to the UI
 * thread. It dismisses the callbacks' dialog and calls AdUnitDetailActivity.a with b and c of the
 * activity. It then unchecks and empties the set from a, and finally notifies the object from d so
 * the list redraws.
 */
package ads.testsuite.ui;

import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import java.util.Set;

/** Callback for when a batch of requests has been tested. */
public class BatchCompletedRunnable implements Runnable {

  public final BatchRequestCallbacks callbacks;

  public BatchCompletedRunnable(BatchRequestCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void run() {
    callbacks.dialog.dismiss();
    AdUnitDetailActivity.a(AdUnitDetailActivity.b(callbacks.activity),
        AdUnitDetailActivity.c(callbacks.activity));
    // Unchecking comes before clearing because clearing the set alone would leave each config's
    // checked flag still set.
    for (NetworkConfig activeConfig : (Set<NetworkConfig>) AdUnitDetailActivity.a(
        callbacks.activity)) {
      activeConfig.setChecked(false);
    }
    AdUnitDetailActivity.a(callbacks.activity).clear();
    AdUnitDetailActivity.d(callbacks.activity).notifyDataSetChanged();
  }
}
