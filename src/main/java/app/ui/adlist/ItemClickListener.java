/*
 * Forwards a row click, with the row's item, to the adapter's item click listener, and does
 * nothing when no such listener is set.
 */
package app.ui.adlist;

import android.view.View;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;

import app.items.SelectableItem;

public class ItemClickListener implements View.OnClickListener {

  public final ItemsListRecyclerViewAdapter adapter;
  public final SelectableItem item;

  public ItemClickListener(ItemsListRecyclerViewAdapter adapter, SelectableItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    if (ItemsListRecyclerViewAdapter.getItemClickListener(adapter) != null) {
      ItemsListRecyclerViewAdapter.getItemClickListener(adapter).onItemClick(item);
    }
  }
}
