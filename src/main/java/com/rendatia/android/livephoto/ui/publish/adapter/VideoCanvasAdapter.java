/*
 * Binds IconItem items to rows inflated from item_video_canvas through VideoCanvasHolder, passing
 * the item, its position and mPosition to every bind. mPosition marks the selected index and is -1
 * for none.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.IconItem;
import app.publish.holder.VideoCanvasHolder;

public class VideoCanvasAdapter extends BaseRecyclerAdapter<IconItem, RecyclerView.ViewHolder> {

    public Context mContext;
    public int mPosition = -1;
    public IItemListener itemListener;

    public interface IItemListener {
        void onItemClick(int pos, IconItem videoBean);
    }

    /**
     * Stores the index and refreshes all rows, so each holder is rebound with the new mPosition.
     */
    public void setSelectedPosition(int position) {
        this.mPosition = position;
        this.notifyDataSetChanged();
    }

    public VideoCanvasAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_video_canvas, parent, false);
        // Holders receive itemListener when they are created, so assign it before the list is
        // first shown.
        return new VideoCanvasHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoCanvasHolder) {
            ((VideoCanvasHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Stores the index without a refresh, so rows pick it up only when they are next bound.
     */
    public void setPosition(int value) {
        this.mPosition = value;
    }
}
