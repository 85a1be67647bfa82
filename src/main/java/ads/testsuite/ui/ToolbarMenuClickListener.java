/*
 * Handles clicks on the toolbar menu of the ad unit detail screen. The item with id gmts_load_ads
 * calls AdUnitDetailActivity.e for the activity, and any other item does nothing.
 */
package ads.testsuite.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;

 /** Listener for clicks on the menu items in the Toolbar. */
public class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final AdUnitDetailActivity activity;

    public ToolbarMenuClickListener(AdUnitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.gmts_load_ads) {
            AdUnitDetailActivity.e(activity);
        }
        // Returns true for every item, unmatched ones included, marking each click as handled.
        return true;
    }
  }
