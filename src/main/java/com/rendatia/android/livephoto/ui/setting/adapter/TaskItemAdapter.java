/*
 * Shows TaskInfo entries as item_task rows held by TaskViewHolder, and binding passes the entry
 * and its position to bindTask. The holder gets itemListener when it is created and uses it to
 * report a row click or a task click, each with the position and the entry.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.TaskInfo;

import app.setting.viewholder.TaskViewHolder;

public class TaskItemAdapter extends BaseRecyclerAdapter<TaskInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    /**
     * The constructor's context, also handed to super, and used to inflate rows.
     */
    public Context mContext;
    public TaskItemAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_task,parent, false);
        // Assign itemListener before rows are first created, because each holder keeps the value
        // it receives here.
        return new TaskViewHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            TaskViewHolder realHolder = (TaskViewHolder) holder;
            TaskInfo info = items.get(position);
            realHolder.bindTask(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position, TaskInfo bean);

        void onTaskClick(int position, TaskInfo bean);
    }

}
