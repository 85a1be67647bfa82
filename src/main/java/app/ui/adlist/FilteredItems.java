/*
 * Wraps the list one filter pass produced, so publishResults can tell a real result from an empty
 * one; the adapter argument is not stored.
 */
package app.ui.adlist;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.List;

public class FilteredItems {
  public final List<ListItemViewModel> items;

  public FilteredItems(ItemsListRecyclerViewAdapter adapter, List<ListItemViewModel> items) {
    this.items = items;
  }
}
