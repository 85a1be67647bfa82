/*
 * Handles a click on a list row's checkbox by copying the checkbox's state into the row's item and
 * telling the adapter's check-state listener.
 */
package app.ui.adlist;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;

import app.items.SelectableItem;

public class CheckBoxClickListener implements View.OnClickListener {

  public final ItemsListRecyclerViewAdapter adapter;
  public final SelectableItem item;
  public final CheckBox checkBox;

  public CheckBoxClickListener(
      ItemsListRecyclerViewAdapter adapter, SelectableItem item, CheckBox checkBox) {
    this.adapter = adapter;
    this.item = item;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view) {
    // With no check-state listener on the adapter, the click changes nothing, not even the item's
    // checked flag.
    if (ItemsListRecyclerViewAdapter.getCheckStateListener(adapter) != null) {
      item.setChecked(checkBox.isChecked());
      ItemsListRecyclerViewAdapter.getCheckStateListener(adapter).onItemCheckStateChanged(item);
    }
  }
}
