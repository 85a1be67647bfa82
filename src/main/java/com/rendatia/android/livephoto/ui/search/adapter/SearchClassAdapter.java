/*
 * Shows content search results as rows that a `SearchClassViewHolder` fills, always binding with
 * an empty keyword so nothing is highlighted. The constructor fixes `isHot` from its string
 * argument and reads `columnWidth` from `AppPrefs.getUserSubType`. Both values and `itemListener`
 * are handed to each holder when it is created, so they must be set before the list first creates
 * rows.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.search.holders.SearchClassViewHolder;
import app.billing.AppPrefs;

public class SearchClassAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public boolean isHot = false;
    public Context mContext;
    public int columnWidth;

    public SearchClassAdapter(Context mContext, String hotstr) {
        super(mContext);
        this.mContext = mContext;
        // Only the exact string "hot" sets `isHot`; null, empty or any other value leaves it
        // false.
        if (!TextUtils.isEmpty(hotstr))
            if (hotstr.equals("hot")) {
                isHot = true;
            } else {
                isHot = false;
            }
        // Read once here, so a later change in the stored value reaches only adapters built
        // afterwards.
        columnWidth = AppPrefs.getUserSubType(mContext);
    }

    /**
     * Affects only holders created after the call, because each holder receives the listener in
     * its constructor.
     */
    public void setItemListener(IItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_wallpaper, parent, false);
        return new SearchClassViewHolder(itemView, mContext, itemListener, isHot, columnWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchClassViewHolder) {
            ((SearchClassViewHolder) holder).bindData(items.get(position), position, "");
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
