package ads.testsuite.ui;

import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;

  /** Notifies the ad unit detail list that its data changed. */
  public class NotifyAdapterRunnable implements Runnable {
    public final AdUnitDetailActivity activity;

    public NotifyAdapterRunnable(AdUnitDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      // As a Runnable, this change notice can be handed to runOnUiThread when the data changes off
      // the main thread.
      AdUnitDetailActivity.d(activity).notifyDataSetChanged();
    }
  }
