/*
 * Shows recommended content as a scrolling list of `ListItemViewHolder` rows built from
 * `item_search_recommend_list`, with no keyword handling. The listener, set directly or through
 * `setItemListener`, is passed to each holder when it is created and not on bind. It must
 * therefore be set before rows exist; holders built earlier keep whatever listener they got,
 * possibly null.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.search.holders.ListItemViewHolder;

public class SearchRecommendScrollAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public Context mContext;

    public SearchRecommendScrollAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Has no effect on holders already created, since binding does not pass the listener.
     */
    public void setItemListener(IItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_recommend_list, parent, false);
        // Each holder keeps the listener it receives here for as long as RecyclerView reuses it.
        return new ListItemViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int pos, ContentListInfo item);
    }
}
