/*
 * Resets TaskDetailActivity to its first page and reloads it when a refresh begins.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.TaskDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TaskDetailRefreshHandler extends PtrDefaultHandler {
    public final TaskDetailActivity activity;
    public TaskDetailRefreshHandler(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    /**
     * Returning false refuses every pull-gesture check, so pulling on the frame layout never
     * starts a refresh.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The first-page flag and index 1 are set before loadDataWithRefresh(true) is called, so
        // the load starts from them.
        TaskDetailActivity.setFirstPage(this.activity, true);
        TaskDetailActivity.returnIndex(this.activity, 1);
        TaskDetailActivity.loadDataWithRefresh(this.activity, true);
    }

}
