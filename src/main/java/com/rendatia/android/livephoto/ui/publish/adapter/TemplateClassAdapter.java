/*
 * Binds ContentListInfo items to rows inflated from item_home_wallpaper through
 * TemplateClassViewHolder. The constructor reads AppPrefs.getUserSubType once into screenWidth.
 * Every holder receives that value and itemListener when it is created, and bind gets the item and
 * its position.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.publish.holder.TemplateClassViewHolder;
import app.billing.AppPrefs;

public class TemplateClassAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public int screenWidth = 0;

    public interface IItemListener {
        public void onItemClick(int pos);
    }

    public TemplateClassAdapter(Context context) {
        super(context);
        // Read only here, so a later change in AppPrefs is not seen by this adapter unless
        // screenWidth is reassigned.
        screenWidth = AppPrefs.getUserSubType(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the mContext inherited from BaseRecyclerAdapter, since this class
        // declares none.
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_home_wallpaper, parent, false);
        return new TemplateClassViewHolder(itemView, itemListener, screenWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateClassViewHolder) {
            ((TemplateClassViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
