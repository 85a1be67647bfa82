/*
 * Sends search bar text on the ad unit detail screen to the filter of the object that
 * AdUnitDetailActivity.d returns for the activity. This happens on every keystroke and again on
 * submit.
 */
package ads.testsuite.ui;

import androidx.appcompat.widget.SearchView;

import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;

/** Listener for text input events on the search bar in the toolbar. */
public class AdUnitDetailSearchListener implements SearchView.OnQueryTextListener {
    public final AdUnitDetailActivity activity;

    public AdUnitDetailSearchListener(AdUnitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String filterText) {
        AdUnitDetailActivity.d(activity).getFilter().filter(filterText);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String filterText) {
        // Filtering on each change lets the list follow the text as it is typed, so a submit only
        // reapplies the same text.
        AdUnitDetailActivity.d(activity).getFilter().filter(filterText);
        return false;
    }
  }
