/*
 * Shows FilterItem rows in a RecyclerView through VideoFilterHolder views inflated from
 * item_video_filter, binding each with the item, its index and mPosition. mPosition and
 * itemListener are public fields with no setters, so a change to mPosition shows only after the
 * caller notifies the adapter.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.FilterItem;
import app.publish.holder.VideoFilterHolder;

public class VideoFilterAdapter extends BaseRecyclerAdapter<FilterItem, RecyclerView.ViewHolder> {
    public int mPosition = -1;
    public Context mContext;
    public IItemListener itemListener;

    public VideoFilterAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_filter, parent, false);
        return new VideoFilterHolder(view, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a VideoFilterHolder, so the check passes for them;
        // any other holder would be left unbound.
        if (holder instanceof VideoFilterHolder) {
            ((VideoFilterHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, FilterItem item);
    }
}
