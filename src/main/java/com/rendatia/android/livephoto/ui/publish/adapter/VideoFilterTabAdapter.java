/*
 * Shows NameItem tabs in a RecyclerView via VideoFilterTabHolder views from item_tab_filter. Each
 * bind passes the item, its index and mPosition, which setPosition updates before rebinding all
 * rows. itemListener has no setter and is handed to holders as they are created, so assign it
 * before the list is laid out.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.NameItem;
import app.publish.holder.VideoFilterTabHolder;

public class VideoFilterTabAdapter extends BaseRecyclerAdapter<NameItem, RecyclerView.ViewHolder> {
    /**
     * -1 matches no tab, since positions start at 0.
     */
    public int mPosition = -1;
    public Context mContext;
    public IItemListener itemListener;

    public VideoFilterTabAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setPosition(int pos) {
        mPosition = pos;
        // Without this full rebind, rows already on screen would keep the previous mPosition.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_filter, parent, false);
        return new VideoFilterTabHolder(view, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoFilterTabHolder) {
            ((VideoFilterTabHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, NameItem item);
    }
}
