/*
 * Shows TaskListInfo entries as item_task_list rows held by TaskListHolder, and binding passes the
 * entry and its position to bindTaskList. Every holder is built with the current itemListener.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.TaskListInfo;

import app.setting.viewholder.TaskListHolder;

public class TaskListAdapter extends BaseRecyclerAdapter<TaskListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * Context given to the constructor, used to inflate each row.
     */
    public Context mContext;
    public TaskListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_task_list,parent, false);
        // The holder keeps the listener reference passed now, so a later assignment to
        // itemListener does not reach it.
        return new TaskListHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskListHolder) {
            TaskListHolder realHolder = (TaskListHolder) holder;
            TaskListInfo info = items.get(position);
            realHolder.bindTaskList(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type for every row.
        return 0;
    }

    /**
     * Declares no callbacks.
     */
    public interface IItemListener {

    }

}
