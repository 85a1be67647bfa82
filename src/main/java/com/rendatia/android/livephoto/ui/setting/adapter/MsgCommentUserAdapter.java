/*
 * Shows MessageEntry items as item_msg_comment rows held by MessageCommentHolder. Each holder is
 * built with the current itemListener, and binding passes the entry and its position to
 * bindComment. Both listener callbacks send the position and the entry back to the caller.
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

import app.setting.viewholder.MessageCommentHolder;

public class MsgCommentUserAdapter extends BaseRecyclerAdapter<MessageEntry, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Set from the constructor argument, the same context given to super, and used to inflate
     * rows.
     */
    public Context mContext;
    public MsgCommentUserAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_comment,parent, false);
        // The holder keeps the listener it gets here, so set itemListener before any rows are
        // created.
        return new MessageCommentHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageCommentHolder) {
            MessageCommentHolder realHolder = (MessageCommentHolder) holder;
            MessageEntry info = items.get(position);
            realHolder.bindComment(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, MessageEntry bean);

        void onItemUserClick(int position, MessageEntry bean);
    }

}
