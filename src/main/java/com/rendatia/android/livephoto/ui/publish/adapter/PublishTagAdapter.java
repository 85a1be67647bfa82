/*
 * Binds PublishTagItemInfo items to rows inflated from item_search_tip through
 * PublishTagViewHolder. Each holder gets itemListener when onCreateViewHolder builds it, and bind
 * receives the item, its position and an empty string; every row uses one view type.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.PublishTagItemInfo;

import app.publish.holder.PublishTagViewHolder;

public class PublishTagAdapter extends BaseRecyclerAdapter<PublishTagItemInfo, RecyclerView.ViewHolder> {

    public Context mContext;
    public IItemListener itemListener;

    public interface IItemListener {
        void onItemClick(int pos, PublishTagItemInfo item);
    }

    public PublishTagAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_search_tip, parent, false);
        // Set itemListener before the first holders are created, since reassigning it later does
        // not change the value already passed to existing holders.
        return new PublishTagViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PublishTagViewHolder) {
            ((PublishTagViewHolder) holder).bind(items.get(position), position, "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
