/*
 * Shows BitmapItem rows in a RecyclerView, each inflated from item_video_cover into a
 * VideoCoverHolder. Binding hands the holder its item, its index and the adapter-wide mPosition.
 * setPosition changes that value and rebinds every row. The listener is captured when a holder is
 * created, so set it before rows are created.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.BitmapItem;
import app.publish.holder.VideoCoverHolder;

public class VideoCoverAdapter extends BaseRecyclerAdapter<BitmapItem, RecyclerView.ViewHolder> {
    /**
     * -1 matches no row, since adapter positions start at 0.
     */
    public int mPosition = -1;
    public Context mContext;
    public IItemListener itemListener;

    public VideoCoverAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setPosition(int pos) {
        mPosition = pos;
        // Rebinds all rows, so the row that matched the old value and the row that matches the new
        // one both refresh.
        notifyDataSetChanged();
    }

    public void setItemListener(IItemListener listener) {
        itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_cover, parent, false);
        return new VideoCoverHolder(view, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoCoverHolder) {
            ((VideoCoverHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, BitmapItem item);
    }
}
