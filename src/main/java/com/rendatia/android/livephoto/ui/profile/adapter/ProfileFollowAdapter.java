/*
 * Binds SearchUserInfo items to rows inflated from item_search_user, all of one view type. Each
 * SearchUserViewHolder receives the adapter's itemListener when it is created. IItemListener
 * reports row clicks and follow-button clicks by position.
 */
package com.rendatia.android.livephoto.ui.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.profile.holder.SearchUserViewHolder;

public class ProfileFollowAdapter extends BaseRecyclerAdapter<SearchUserInfo, RecyclerView.ViewHolder> {
    /**
     * Read only in onCreateViewHolder, so it must be assigned before holders are created; holders
     * already made keep the listener they were given.
     */
    public IItemListener itemListener;
    public Context mContext;

    public ProfileFollowAdapter(Context con) {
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_user, viewGroup, false);
        return new SearchUserViewHolder(v, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The type check skips any holder this adapter did not create.
        if (viewHolder instanceof SearchUserViewHolder) {
            ((SearchUserViewHolder) viewHolder).bind(items.get(index), index, "");
        }
    }

    public interface IItemListener {

        void onItemClick(int position, SearchUserInfo item);

        void onFollowClick(int position, SearchUserInfo item);
    }
}
