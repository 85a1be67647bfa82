/*
 * A generic RecyclerView adapter base that keeps its rows in an in-memory list and offers append,
 * replace, update, remove and clear helpers over it. Subclasses supply view holders and binding.
 * All the helpers except removeItem notify the RecyclerView themselves.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(int position);
    }

    public interface OnRecyclerViewTouchListener {
        boolean onTouch(View view, MotionEvent ev);
    }

    public interface OnRecyclerObjectViewListener<T> {
        void onItemClick(View view, T item);

        boolean onItemLongClick(T item);
    }

    public interface OnDeleteListener {
        boolean onDeleteItem(int position);
    }

    public final Context mContext;
    /**
     * Public and replaceable, which is why getItemCount treats null as an empty list.
     */
    public List<T> items = new ArrayList<>();
    public OnRecyclerViewListener recyclerViewListener;
    public OnDeleteListener deleteListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The delete listener can veto removal by returning false. Positions outside the list are
     * ignored. No change is notified here, so the caller must notify.
     */
    public void removeItem(int position) {
        if (deleteListener != null) {
            if (!deleteListener.onDeleteItem(position)) {
                return;
            }
        }
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        items.remove(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A null list adds nothing but still triggers a full refresh.
     */
    public void appendItems(List<T> items) {
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts item in place of the one at position and redraws that row; a position outside the list
     * is ignored.
     */
    public void updateItem(int position, T item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * A null list is ignored entirely, with no notification.
     */
    public void replaceItems(List<T> items) {
        if (null != items) {
            // When given the adapter's own list, clearing first would empty the source before
            // copying, so the copy is skipped and only the refresh runs.
            if (this.items != items) {
                this.items.clear();
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }
}
