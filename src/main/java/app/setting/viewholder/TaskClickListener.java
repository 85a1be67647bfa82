/*
 * Click handler for a whole task row that calls onTaskClick, not onItemClick, on the holder's
 * listener. It passes the captured position and task, but only when a listener is set.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.TaskInfo;

class TaskClickListener implements View.OnClickListener {
    private final TaskViewHolder holder;
    private final int position;
    private final TaskInfo task;

    public TaskClickListener(TaskViewHolder holder, int position, TaskInfo task) {
        this.holder = holder;
        this.position = position;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onTaskClick(position, task);
        }
    }
}
