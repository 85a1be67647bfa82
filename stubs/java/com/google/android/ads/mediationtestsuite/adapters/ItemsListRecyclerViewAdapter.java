// Stand-in for the Mediation Test Suite's list adapter: one row per item (an icon, a check box for
// selectable items, the text), filtered by a search text (app.ui.adlist.ItemsFilter).
package com.google.android.ads.mediationtestsuite.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.List;

import app.items.SelectableItem;
import app.ui.adlist.CheckBoxClickListener;
import app.ui.adlist.ItemClickListener;
import app.ui.adlist.ItemsFilter;

public class ItemsListRecyclerViewAdapter extends RecyclerView.Adapter<ItemsListRecyclerViewAdapter.RowHolder>
        implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(ListItemViewModel item);
    }

    public interface OnItemCheckStateChangedListener {
        void onItemCheckStateChanged(ListItemViewModel item);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView text;

        RowHolder(LinearLayout row, CheckBox checkBox, TextView text) {
            super(row);
            this.checkBox = checkBox;
            this.text = text;
        }
    }

    private final List<ListItemViewModel> allItems;
    private List<ListItemViewModel> filteredItems;
    private CharSequence constraint;
    private final OnItemClickListener itemClickListener;
    private final OnItemCheckStateChangedListener checkStateListener;

    public ItemsListRecyclerViewAdapter(List<ListItemViewModel> items, OnItemClickListener itemClickListener,
                                        OnItemCheckStateChangedListener checkStateListener) {
        this.allItems = items;
        this.filteredItems = items;
        this.itemClickListener = itemClickListener;
        this.checkStateListener = checkStateListener;
    }

    public static List<ListItemViewModel> getAllItems(ItemsListRecyclerViewAdapter adapter) {
        return adapter.allItems;
    }

    public static void setFilteredItems(ItemsListRecyclerViewAdapter adapter, List<ListItemViewModel> items) {
        adapter.filteredItems = items;
    }

    public static void setConstraint(ItemsListRecyclerViewAdapter adapter, CharSequence constraint) {
        adapter.constraint = constraint;
    }

    public static OnItemCheckStateChangedListener getCheckStateListener(ItemsListRecyclerViewAdapter adapter) {
        return adapter.checkStateListener;
    }

    public static OnItemClickListener getItemClickListener(ItemsListRecyclerViewAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new ItemsFilter(this);
    }

    /** Shows the items matching the query. */
    public void i(String query) {
        getFilter().filter(query);
    }

    /** Shows the items again after they changed, filtered by the last search text. */
    public void refresh() {
        getFilter().filter(constraint);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        CheckBox checkBox = new CheckBox(parent.getContext());
        TextView text = new TextView(parent.getContext());
        text.setCompoundDrawablePadding(padding);
        row.addView(checkBox);
        row.addView(text);
        return new RowHolder(row, checkBox, text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ListItemViewModel item = filteredItems.get(position);
        holder.text.setText(item.getText(holder.itemView.getContext()));
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        if (item instanceof SelectableItem) {
            SelectableItem selectable = (SelectableItem) item;
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(selectable.isChecked());
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, selectable, holder.checkBox));
            holder.itemView.setOnClickListener(new ItemClickListener(this, selectable));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
}
