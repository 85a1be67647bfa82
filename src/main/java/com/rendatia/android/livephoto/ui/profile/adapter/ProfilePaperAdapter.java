/*
 * Binds ContentListInfo items to rows inflated from item_profile_wallpaper, all of one view type.
 * Each WallpaperViewHolder receives itemListener when it is created, and IItemListener reports the
 * index and item of a tapped row.
 */
package com.rendatia.android.livephoto.ui.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.profile.holder.WallpaperViewHolder;

public class ProfilePaperAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {
    /**
     * Read only in onCreateViewHolder, so a listener assigned after holders exist does not reach
     * them.
     */
    public IItemListener itemListener;
    public Context mContext;

    public ProfilePaperAdapter(Context con) {
        super(con);
        mContext = con;
    }

    @Override
    public int getItemViewType(int index) {
        // Returning the same type for every position lets any holder be reused for any row.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_profile_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(v, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof WallpaperViewHolder) {
            ((WallpaperViewHolder) viewHolder).bind(items.get(index), index);
        }
    }

    public interface IItemListener {
        void onItemClick(int index, ContentListInfo item);
    }
}
