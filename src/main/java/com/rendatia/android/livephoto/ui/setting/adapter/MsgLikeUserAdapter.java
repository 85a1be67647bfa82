/*
 * Shows MessageEntry items as item_msg_like rows held by MsgLikeUserHolder. onCreateViewHolder
 * wires each holder to the current itemListener, and onBindViewHolder passes the entry with its
 * position to bind. Clicks come back as row or user callbacks that carry both values.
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

import app.setting.viewholder.MsgLikeUserHolder;

public class MsgLikeUserAdapter extends BaseRecyclerAdapter<MessageEntry, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Same context as the one passed to super, used to inflate each row.
     */
    public Context mContext;
    public MsgLikeUserAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_like,parent, false);
        // Reassigning itemListener later does not reach holders already created here.
        return new MsgLikeUserHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgLikeUserHolder) {
            MsgLikeUserHolder realHolder = (MsgLikeUserHolder) holder;
            MessageEntry info = items.get(position);
            realHolder.bind(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so every holder can be recycled for any row.
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, MessageEntry bean);

        void onItemUserClick(int position, MessageEntry bean);
    }

}
