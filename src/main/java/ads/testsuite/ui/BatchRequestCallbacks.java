/*
 * Receives progress from a batch ad request run on the ad unit detail screen. Each tested config
 * is written to Logcat and logged as a request event with batch origin. When the whole batch
 * finishes, cleanup goes to a BatchCompletedRunnable on the activity's UI thread, which reads the
 * activity and dialog held here.
 */
package ads.testsuite.ui;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import com.google.android.ads.mediationtestsuite.utils.logging.Logger;

import com.google.android.ads.mediationtestsuite.BatchAdRequestCallbacks;
import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.logging.RequestEvent;

 /** Callbacks for load ad units request. */
  public class BatchRequestCallbacks implements BatchAdRequestCallbacks {

    public final AdUnitDetailActivity activity;
    /**
     * Kept so BatchCompletedRunnable can dismiss it once the batch is done.
     */
    public final AlertDialog dialog;

    public BatchRequestCallbacks(AdUnitDetailActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
    }

    @Override
    public void onBatchAdRequestCompleted(BatchAdRequestManager batchAdRequestManager) {
      Log.i("gma_test", "Finished Testing");
      // runOnUiThread runs the work at once on the UI thread and posts it from any other thread.
      // Either way, the dialog and list changes happen on the UI thread.
      activity.runOnUiThread(new BatchCompletedRunnable(this));
    }

    @Override
    public void onNetworkConfigTested(
        BatchAdRequestManager batchAdRequestManager, NetworkConfig networkConfig) {
      Log.i("gma_test", "Tested config ");
      // The event carries the tested config and the BATCH_REQUEST origin, and is logged with the
      // activity.
      Logger.logEvent(new RequestEvent(networkConfig, RequestEvent.Origin.BATCH_REQUEST), activity);
    }
  }
