/*
 * Binds a list of Integer items to rows inflated from item_video_sticker, each wrapped in a
 * StickViewHolder. The holder receives itemListener when it is created, so the listener should be
 * set before the list first creates holders. mPosition, which is -1 by default, is passed to every
 * bind along with the item and its position.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.holder.StickViewHolder;

public class EditStickAdapter extends BaseRecyclerAdapter<Integer, RecyclerView.ViewHolder> {

    public Context mContext;
    public int mPosition = -1;
    public IItemListener itemListener;

    public interface IItemListener {
        void onItemClick(int pos, Integer item);
    }

    public EditStickAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_video_sticker, parent, false);
        return new StickViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only StickViewHolder instances are bound; getItemViewType returns 0 for every position,
        // so onCreateViewHolder creates only that type.
        if (holder instanceof StickViewHolder) {
            ((StickViewHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
