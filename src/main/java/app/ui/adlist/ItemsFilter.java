/*
 * Filters the adapter's full item list by a text constraint and hands the result back to the
 * adapter. performFiltering saves the constraint and collects the matches; publishResults installs
 * them, or the full list when no match list was made, then refreshes the view.
 */
package app.ui.adlist;

import android.widget.Filter;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.dataobjects.Matchable;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;
import java.util.List;

/** A filter for {@link ItemsListRecyclerViewAdapter} */
public class ItemsFilter extends Filter {
  public final ItemsListRecyclerViewAdapter adapter;

  public ItemsFilter(ItemsListRecyclerViewAdapter adapter) {
    super();

    this.adapter = adapter;
  }

  @Override
  public FilterResults performFiltering(CharSequence constraint) {
    // The constraint is saved on the adapter even when it is null or empty.
    ItemsListRecyclerViewAdapter.setConstraint(adapter, constraint);
    FilterResults results = new FilterResults();
    // A null or empty constraint leaves values unset, which publishResults treats as a request to
    // show every item.
    if (constraint != null && constraint.length() > 0) {
      List<ListItemViewModel> filtered = new ArrayList<>();
      for (ListItemViewModel item : ItemsListRecyclerViewAdapter.getAllItems(adapter)) {
        // Items that are not Matchable cannot be tested against the constraint, so they are always
        // kept.
        if (item instanceof Matchable) {
          if (((Matchable) item).matches(constraint)) {
            filtered.add(item);
          }
        } else {
          filtered.add(item);
        }
      }
      results.values = new FilteredItems(adapter, filtered);
    }
    return results;
  }

  @Override
  public void publishResults(CharSequence constraint, FilterResults results) {
    Object items = results.values;
    // Only a FilteredItems value carries a match list; anything else restores the full list.
    if (items instanceof FilteredItems) {
      ItemsListRecyclerViewAdapter.setFilteredItems(adapter, ((FilteredItems) items).items);
    } else {
      ItemsListRecyclerViewAdapter.setFilteredItems(
          adapter, ItemsListRecyclerViewAdapter.getAllItems(adapter));
    }
    adapter.notifyDataSetChanged();
  }
}
