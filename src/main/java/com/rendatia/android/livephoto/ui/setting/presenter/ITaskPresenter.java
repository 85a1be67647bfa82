/*
 * Presenter contract for tasks: two list loads, a task report for a user id and a gold count
 * request are each answered by a View callback that carries an error or act code. getTaskList is
 * the only method that returns its result directly, a TaskListInfo for a given int type.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.TaskDetailInfo;
import com.syvitia.im.core.module.model.TaskListInfo;

import java.util.List;

public interface ITaskPresenter extends ILifePresenter {

    void getIntegralTaskList(boolean isRefresh);

    void getIntegralHistoryList(boolean isRefresh);

    TaskListInfo getTaskList(int type);

    void taskReport(long userId);

    void getGoldNum();

    interface View {
        void updateDetailList(int errorCode, boolean isRefresh, int requestNum, List<TaskDetailInfo> integralDetailInfoList, boolean isLoadAll);

        void updateList(int act, boolean isRefresh, int loadType, List<TaskListInfo> list, boolean isLoadAll);

        void updateTaskDaily(int act, String msg);

        void onSystemError(String description);

        void updateGoldNum(int errorCode, int goldNum);
    }

}
