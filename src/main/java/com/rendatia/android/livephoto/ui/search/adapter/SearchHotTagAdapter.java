/*
 * Shows popular search tags as rows built from the `item_search_tip` layout, one
 * `SearchHotTagViewHolder` per row. Rows are bound with an empty keyword, so no part of a tag is
 * highlighted. `itemListener` is given to each holder when it is created, so the caller must
 * assign the field before the list creates its first rows.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.SearchTagInfo;

import app.search.holders.SearchHotTagViewHolder;

public class SearchHotTagAdapter extends BaseRecyclerAdapter<SearchTagInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public Context mContext;

    public SearchHotTagAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_tip, parent, false);
        // A null listener at this point stays with the holder for its lifetime, even if the field
        // is assigned later.
        return new SearchHotTagViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHotTagViewHolder) {
            ((SearchHotTagViewHolder) holder).bindData(items.get(position), position, "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int pos, SearchTagInfo item);
    }
}
