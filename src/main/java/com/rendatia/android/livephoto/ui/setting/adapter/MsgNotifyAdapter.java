/*
 * Shows MessageEntry items as item_msg_notify rows held by MsgNotifyHolder. The holder reports
 * taps through the single onItemClick callback with the position and the entry. Binding passes the
 * entry and its position to bind.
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

import app.setting.viewholder.MsgNotifyHolder;

public class MsgNotifyAdapter extends BaseRecyclerAdapter<MessageEntry, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Copied from the constructor argument and used to inflate rows.
     */
    public Context mContext;
    public MsgNotifyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_notify,parent, false);
        // Each holder gets the listener value current at creation time, so set itemListener before
        // the list is shown.
        return new MsgNotifyHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgNotifyHolder) {
            MsgNotifyHolder realHolder = (MsgNotifyHolder) holder;
            MessageEntry info = items.get(position);
            realHolder.bind(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type.
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, MessageEntry bean);
    }

}
