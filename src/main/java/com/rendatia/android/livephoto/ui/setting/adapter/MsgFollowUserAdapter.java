/*
 * Shows MessageEntry items as item_msg_follow rows held by MsgFollowUserHolder. The holder reports
 * taps through IItemListener as either a row click or a follow click, each carrying the position
 * and the entry. Binding hands the entry and its position to bind.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.MessageEntry;

import app.setting.viewholder.MsgFollowUserHolder;

public class MsgFollowUserAdapter extends BaseRecyclerAdapter<MessageEntry, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Holds the constructor's context, which is also given to super, and is used to inflate rows.
     */
    public Context mContext;
    public MsgFollowUserAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_follow,parent, false);
        // The listener is captured when the holder is made, so it must be assigned before the
        // first rows are laid out.
        return new MsgFollowUserHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgFollowUserHolder) {
            MsgFollowUserHolder realHolder = (MsgFollowUserHolder) holder;
            MessageEntry info = items.get(position);
            realHolder.bind(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, MessageEntry bean);
        void onFollowClick(int position, MessageEntry bean);
    }

}
