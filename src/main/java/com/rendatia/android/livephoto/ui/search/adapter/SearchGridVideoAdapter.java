/*
 * Shows content search results in a grid, passing the search keyword fixed in the constructor to
 * each `SearchGridVideoViewHolder` on bind. The `isHot` flag and `itemListener` are given to
 * holders at creation, so those public fields must be set before rows are first created.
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

import app.search.holders.SearchGridVideoViewHolder;

public class SearchGridVideoAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public boolean isHot = false;
    public Context mContext;
    public String keyword;

    /**
     * `kw` is kept as given and read on each bind; there is no setter, so a new keyword needs a
     * new field assignment or a new adapter.
     */
    public SearchGridVideoAdapter(Context mContext, String kw) {
        super(mContext);
        this.mContext = mContext;
        this. keyword = kw;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_grid_wallpaper, parent, false);
        // `isHot` stays false unless the caller assigns the public field before holders exist.
        return new SearchGridVideoViewHolder(itemView, mContext, itemListener, isHot);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchGridVideoViewHolder) {
            ((SearchGridVideoViewHolder) holder).bindData(items.get(position), position,keyword);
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
