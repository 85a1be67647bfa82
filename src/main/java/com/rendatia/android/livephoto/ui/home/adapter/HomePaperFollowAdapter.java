/*
 * Binds follow-feed wallpaper cards through HomePaperFollowHolder with a single view type. Each
 * holder gets the listener and the value stored in screenWidth, and bind receives only the item
 * and its position. IHomePaperListener here is separate from HomePaperAdapter's, so listeners
 * cannot be shared between the two.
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

import app.home.paper.holder.HomePaperFollowHolder;
import app.billing.AppPrefs;

public class HomePaperFollowAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {
    public int screenWidth;

    public HomePaperFollowAdapter(Context context) {
        super(context);
        // Read once at construction and passed to each holder.
        screenWidth = AppPrefs.getUserSubType(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_wallpaper_follow,
                parent, false);
        // listener is captured when the holder is created and must be set beforehand.
        return new HomePaperFollowHolder(view, listener, screenWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomePaperFollowHolder) {
            ((HomePaperFollowHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public IHomePaperListener listener;

    public interface IHomePaperListener {
        void onItemClick(int position);
    }
}
