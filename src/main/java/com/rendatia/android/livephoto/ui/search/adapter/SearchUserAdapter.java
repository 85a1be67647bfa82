/*
 * Shows user search results as `UserViewHolder` rows, each bound with the current keyword.
 * `itemListener` goes to a holder once at creation, and it reports both row clicks and
 * follow-button clicks. `setKeyWord` only replaces the stored string; rows already on screen
 * change only when they are bound again.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.search.holders.UserViewHolder;

public class SearchUserAdapter extends BaseRecyclerAdapter<SearchUserInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public Context mContext;
    public String keyword;

    /**
     * `keyword` may be null; the value is passed unchanged to every holder on bind.
     */
    public SearchUserAdapter(Context mContext, String keyword) {
        super(mContext);
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_user, parent, false);
        // A listener assigned after holders exist does not reach them, because it is not passed on
        // bind.
        return new UserViewHolder(itemView, mContext, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(items.get(position), position,keyword);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

   /**
    * Does not notify the adapter; the caller must trigger a rebind for visible rows to use the new
    * keyword.
    */
   public  void setKeyWord(String kw){
        keyword = kw;
   }

    /**
     * Separates opening a user from following one, so the holder can report each click on its own.
     */
    public interface IItemListener {
        void onItemClick(int pos, SearchUserInfo item);
        void onFollowClick(int pos, SearchUserInfo item);
    }
}
