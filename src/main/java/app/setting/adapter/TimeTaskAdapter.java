/*
 * Supplies a RecyclerView with the TaskInfo items held by the base adapter. Every row uses the
 * item_time_task layout, and each item is bound with its position by a TaskHolder.
 */
package app.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.TaskInfo;

import app.setting.viewholder.TaskHolder;

/**
 * 任务适配器
 */

public class TimeTaskAdapter extends BaseRecyclerAdapter<TaskInfo, RecyclerView.ViewHolder> {
    /**
     * Set in the constructor and used only to get a LayoutInflater.
     */
    public Context mContext;

    public TimeTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_task, viewGroup, false);
        return new TaskHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With a single constant type, any recycled row can be rebound at any position.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        // The check guards the cast. The item comes from the base class list at the given
        // position.
        if (rvHolder instanceof TaskHolder) {
            ((TaskHolder) rvHolder).bind(items.get(position), position);
        }
    }
}
