/*
 * Shows content search results with `PaperViewHolder` rows, binding each with the keyword given to
 * the constructor. `columnWidth` comes from `AppPrefs.getUserSubType` once at construction, and it
 * is passed with `isHot` and `itemListener` into every holder at creation. Those three values are
 * therefore fixed per holder, while `keyword` is read again on each bind.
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

import app.search.holders.PaperViewHolder;
import app.billing.AppPrefs;

public class SearchPaperAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public boolean isHot = false;
    public Context mContext;

    public String keyword;
    public int columnWidth;

    public SearchPaperAdapter(Context mContext, String keyword) {
        super(mContext);
        this.mContext = mContext;
        this.keyword = keyword;
        // Read once; adapters created before a change in the stored value keep the old number.
        columnWidth = AppPrefs.getUserSubType(mContext);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_wallpaper, parent, false);
        // `isHot` is false unless the caller assigns the public field before rows are created.
        return new PaperViewHolder(itemView, mContext, itemListener, isHot, columnWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaperViewHolder) {
            ((PaperViewHolder) holder).bind(items.get(position), position, keyword);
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
