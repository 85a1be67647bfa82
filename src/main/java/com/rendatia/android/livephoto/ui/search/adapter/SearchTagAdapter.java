/*
 * Shows tag search results as `TagViewHolder` rows, binding each with the keyword given at
 * construction so that a holder can mark matches. The listener, set through the field or
 * `setItemListener`, is handed over only when a holder is created, while `keyword` is read on
 * every bind. The listener must therefore be set before the first layout; the keyword can change
 * later.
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

import app.search.holders.TagViewHolder;

public class SearchTagAdapter extends BaseRecyclerAdapter<SearchTagInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public Context mContext;
    public String keyword;

    public SearchTagAdapter(Context mContext, String keyword) {
        super(mContext);
        this.mContext = mContext;
        this.keyword = keyword;
    }

    /**
     * Reaches only holders created after this call.
     */
    public void setItemListener(IItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_tip, parent, false);
        // Uses the same `item_search_tip` layout as the hot-tag list, with a different holder
        // type.
        return new TagViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).bind(items.get(position), position,keyword);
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
