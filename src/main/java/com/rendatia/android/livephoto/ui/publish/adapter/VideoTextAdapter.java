/*
 * Shows ColorItem rows in a RecyclerView through VideoTextViewHolder views from item_video_text,
 * binding each with the item, its index and mPosition. Callers set mPosition and itemListener
 * directly, as there are no setters, and must notify the adapter after a mPosition change.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.publish.model.ColorItem;
import app.publish.holder.VideoTextViewHolder;

public class VideoTextAdapter extends BaseRecyclerAdapter<ColorItem, RecyclerView.ViewHolder> {
    public int mPosition = -1;
    public Context mContext;
    public IItemListener itemListener;

    public VideoTextAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses mContext from the constructor. Passing parent with attachToRoot false
        // gives the view layout params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_text, parent, false);
        return new VideoTextViewHolder(view, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoTextViewHolder) {
            ((VideoTextViewHolder) holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, ColorItem item);
    }
}
