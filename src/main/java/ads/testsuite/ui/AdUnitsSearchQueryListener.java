/*
 * Sends search bar text on the ad units search screen to i on the object from
 * AdUnitsSearchActivity.a, both on submit and on every text change. Each method returns false, so
 * the SearchView keeps its default behaviour.
 */
package ads.testsuite.ui;

import androidx.appcompat.widget.SearchView;

import com.google.android.ads.mediationtestsuite.activities.AdUnitsSearchActivity;

public class AdUnitsSearchQueryListener implements SearchView.OnQueryTextListener {

  public final AdUnitsSearchActivity activity;

  public AdUnitsSearchQueryListener(AdUnitsSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextSubmit(String queryText) {
    AdUnitsSearchActivity.a(activity)
        .i(queryText);
    return false;
  }

  @Override
  public boolean onQueryTextChange(String queryText) {
    AdUnitsSearchActivity.a(activity).i(queryText);
    return false;
  }
}
