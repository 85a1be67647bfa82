/*
 * Abstract base for EmptyItem lists that passes null instead of a Context to the base constructor
 * and declares a click callback taking the position and item.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.EmptyItem;

public abstract class VideoStickAdapter extends BaseRecyclerAdapter<EmptyItem, RecyclerView.ViewHolder> {
    protected VideoStickAdapter() {
        super(null);
    }

    public interface IItemListener {
        void onItemClick(int position, EmptyItem item);
    }
}
