package ads.testsuite.ui;

import android.view.View;

import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import java.util.Set;

  /** Unchecks every selected network config and refreshes the list. */
  public class ClearSelectionClickListener implements View.OnClickListener {
    public final AdUnitDetailActivity activity;

    public ClearSelectionClickListener(AdUnitDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // Each config is unchecked before the set is cleared. Clearing first would leave configs
      // flagged as checked that are no longer tracked anywhere.
      for (NetworkConfig activeConfig : (Set<NetworkConfig>) AdUnitDetailActivity.a(activity)) {
        activeConfig.setChecked(false);
      }
      AdUnitDetailActivity.a(activity).clear();
      AdUnitDetailActivity.a(AdUnitDetailActivity.b(activity), AdUnitDetailActivity.c(activity));
      // Notifies the adapter so the list redraws with every box unchecked.
      AdUnitDetailActivity.d(activity).notifyDataSetChanged();
    }
  }
