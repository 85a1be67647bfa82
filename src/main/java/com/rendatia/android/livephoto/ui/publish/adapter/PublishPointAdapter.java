/*
 * Binds Integer items to rows inflated from item_publish_point through PointViewHolder. Each
 * holder gets itemListener when it is created, and bind receives the item's int value, its
 * position and an empty string.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.holder.PointViewHolder;

public class PublishPointAdapter extends BaseRecyclerAdapter<Integer, RecyclerView.ViewHolder> {

    public Context mContext;
    public IItemListener itemListener;

    public interface IItemListener {
        void onItemClick(int pos, int item);
    }

    public PublishPointAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_publish_point, parent, false);
        // Reassigning itemListener afterwards does not change the value already passed to existing
        // holders.
        return new PointViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unboxing with intValue() throws a NullPointerException if the list holds a null item.
        if (holder instanceof PointViewHolder) {
            ((PointViewHolder) holder).bind(items.get(position).intValue(), position, "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
