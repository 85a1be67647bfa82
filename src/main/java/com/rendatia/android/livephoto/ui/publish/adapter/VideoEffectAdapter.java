/*
 * Shows NamedIconItem rows in a RecyclerView, each inflated from item_video_effect into a
 * VideoEffectHolder that receives the item, its index and mPosition. With no setters here, callers
 * write mPosition and itemListener directly, and must notify the adapter themselves after changing
 * mPosition.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.NamedIconItem;
import app.publish.holder.VideoEffectHolder;

public class VideoEffectAdapter extends BaseRecyclerAdapter<NamedIconItem, RecyclerView.ViewHolder> {
    public int mPosition = -1;
    public Context mContext;
    public IItemListener itemListener;

    public VideoEffectAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_effect, parent, false);
        // itemListener is read at this moment, so holders made before it is assigned keep the
        // earlier value.
        return new VideoEffectHolder(view, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoEffectHolder) {
            ((VideoEffectHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means onCreateViewHolder can ignore viewType.
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, NamedIconItem item);
    }
}
