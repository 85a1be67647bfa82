/*
 * Shows recommended categories, each row handled by a `CategoryViewHolder` built with
 * `itemListener` and `mCount`. Both values are read only when a holder is created, so the caller
 * must set these public fields before the list first lays out rows. The listener interface
 * separates a click on a row's top part from a click on the row.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentCategoryInfo;

import app.search.holders.CategoryViewHolder;

public class SearchRecommendAdapter extends BaseRecyclerAdapter<ContentCategoryInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Defaults to 0 when unset; its meaning is left to `CategoryViewHolder`.
     */
    public int mCount;

    public SearchRecommendAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_recommend, parent, false);
        // `mContext` is the inherited context, the one passed to the constructor.
        return new CategoryViewHolder(itemView, mContext, itemListener, mCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The two callbacks let the holder report clicks on different parts of one category row.
     */
    public interface IItemListener {
        void onItemTopClick(int pos, ContentCategoryInfo item);

        void onItemClick(int pos, ContentCategoryInfo item);
    }
}
