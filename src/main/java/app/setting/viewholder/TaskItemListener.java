/*
 * Item listener that TaskListHolder installs on its inner task adapter. Row taps do nothing, while
 * task taps are filtered and then passed to the holder's sendTaskEvent.
 */
package app.setting.viewholder;

import com.rendatia.android.livephoto.ui.setting.adapter.TaskItemAdapter;
import com.syvitia.im.core.module.model.TaskInfo;

import app.log.UiLog;

class TaskItemListener implements TaskItemAdapter.IItemListener {
    private final TaskListHolder holder;

    public TaskItemListener(TaskListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, TaskInfo task) {

    }

    @Override
    public void onTaskClick(int position, TaskInfo task) {
        long taskId = task.getId();
        // Ids of zero or below and tasks whose completeStatus is 1 stop here, so finished tasks
        // post no event.
        if (taskId <= 0 || task.getCompleteStatus() == 1) {
            return;
        }
        UiLog.d("TaskListHolder", " taskId: " + task.getId());
        holder.sendTaskEvent(taskId, task);
    }
}
