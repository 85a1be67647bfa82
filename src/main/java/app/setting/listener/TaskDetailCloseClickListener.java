/*
 * Closes TaskDetailActivity by calling finish directly when the bound view is clicked, so any
 * onBackPressed override is not run.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.TaskDetailActivity;

public class TaskDetailCloseClickListener implements View.OnClickListener {
    public final TaskDetailActivity activity;

    public TaskDetailCloseClickListener(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
