/*
 * Click handler for a task row's action button that forwards the captured position and task to the
 * holder listener's onTaskClick. This is the same call TaskClickListener makes for the whole row,
 * and a null listener means no call.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.TaskInfo;

class TaskButtonClickListener implements View.OnClickListener {
    private final TaskViewHolder holder;
    private final int position;
    private final TaskInfo task;

    public TaskButtonClickListener(TaskViewHolder holder, int position, TaskInfo task) {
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
