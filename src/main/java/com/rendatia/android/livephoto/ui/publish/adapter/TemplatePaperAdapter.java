/*
 * Binds TemplateListInfo items to rows inflated from item_template_wallpaper through
 * TemplatePaperHolder. The constructor reads screenWidth from AppPrefs.getUserSubType once. That
 * value and itemListener go to each holder as it is created, and bind receives the item and its
 * position.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.TemplateListInfo;

import app.publish.holder.TemplatePaperHolder;
import app.billing.AppPrefs;

public class TemplatePaperAdapter extends BaseRecyclerAdapter<TemplateListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public int screenWidth = 0;

    public interface IItemListener {
        public void onItemClick(int pos, TemplateListInfo item);
    }

    public TemplatePaperAdapter(Context context) {
        super(context);
        screenWidth = AppPrefs.getUserSubType(context);
    }

    /**
     * Call this before the list creates holders: each holder gets the listener value current when
     * onCreateViewHolder runs, so existing holders keep the old one.
     */
    public void setItemListener(IItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_template_wallpaper, parent, false);
        return new TemplatePaperHolder(itemView, itemListener, screenWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplatePaperHolder) {
            ((TemplatePaperHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
