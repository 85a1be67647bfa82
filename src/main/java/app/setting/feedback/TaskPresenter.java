/*
 * Presenter for the task screen that runs each request as a background Task. These include the
 * gold count, income history, task list and task reports. Each background call reads activity,
 * userId and pageIndex from here and posts results back through mView. History and task list
 * paging share the single pageIndex counter, which IntegralHistoryCall advances through
 * nextPageIndex.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.ITaskPresenter;
import com.syvitia.im.core.module.model.TaskListInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.presenter.ModulePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */

public class TaskPresenter extends ModulePresenter implements ITaskPresenter {
    public Activity activity;
    public String userId;
    public int pageIndex = 1;
    public View mView;
    /*获取任务类型*/
    public List<TaskListInfo> mList = new ArrayList<>();

    public TaskPresenter(ITaskPresenter.View view, Activity activity) {
        mView = view;
        this.activity = activity;
        // The account id is stored as a string, defaulting to "0", for use in request headers.
        userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    /**
     * This is a post-increment, so it returns the old value: with pageIndex 3 it returns 3 and
     * leaves 4.
     */
    public static int nextPageIndex(TaskPresenter presenter) {
        return presenter.pageIndex++;
    }

    /*获取金币拿数量*/
    @Override
    public void getGoldNum() {
        Task.callInBackground(new IntegralFetcher(this))
                .continueWith(new IntegralContinuation(this));
    }

    /*收支明细历史*/
    @Override
    public void getIntegralHistoryList(boolean isFirstGet) {
        if (isFirstGet) {
            // The reset happens here, before the background call reads pageIndex.
            pageIndex = 1;
        }
        Task.callInBackground(new IntegralHistoryCall(this, isFirstGet))
                .continueWith(new GoldContinuation(this));
    }

    @Override
    public void getIntegralTaskList(boolean isFirstGet) {
        if (isFirstGet) {
            // This resets the same counter used by the history list, so loading one list resets
            // paging for the other.
            pageIndex = 1;
        }
        Task.callInBackground(new TaskListFetcher(this, isFirstGet))
                .continueWith(new TaskListContinuation(this));
    }

    @Override
    public TaskListInfo getTaskList(int showType) {
        // Linear search that returns the first entry whose showType matches, or null for an empty
        // list or no match.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getShowType() == showType) {
                    return mList.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void taskReport(long taskId) {
        // The report's outcome reaches the view through DailyTaskRunnable or TaskErrorRunnable.
        Task.callInBackground(new TaskReportCall(this, taskId))
                .continueWith(new TaskReportContinuation(this));
    }


}
