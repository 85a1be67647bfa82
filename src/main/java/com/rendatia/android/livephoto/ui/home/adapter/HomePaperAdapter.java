/*
 * Binds home-feed wallpaper cards through PaperViewHolder with a single view type. Each holder
 * gets the listener and the value from AppPrefs.getUserSubType stored in screenWidth. showCounts
 * (true by default) and showFollow (false after construction) are passed to every bind, so
 * changing them affects rows only as they rebind.
 */
package com.rendatia.android.livephoto.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.home.paper.holder.PaperViewHolder;
import app.billing.AppPrefs;

public class HomePaperAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {
    public int screenWidth;
    public boolean showFollow;
    public boolean showCounts = true;

    /**
     * Does not notify, so the caller must refresh for visible rows to change.
     */
    public void setShowFollow(boolean followed) {
        this.showFollow = followed;
    }

    public HomePaperAdapter(Context context) {
        super(context);
        // Read once at construction and handed to every holder created.
        screenWidth = AppPrefs.getUserSubType(context);
        showFollow = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_wallpaper, parent, false);
        return new PaperViewHolder(view, listener, screenWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaperViewHolder) {
            ContentListInfo item = items.get(position);
            ((PaperViewHolder) holder).bind(item, position, showCounts, showFollow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public IHomePaperListener listener;

    /**
     * Receives the position of the tapped card.
     */
    public interface IHomePaperListener {
        void onItemClick(int position);
    }
}
