/*
 * Contract between the main screen and its presenter. It has calls for config, user, task,
 * subscription and notification data, each answered through a View callback such as onInitConfig,
 * updateNotification or updateList. onSystemError carries a failure status.
 */
package com.rendatia.android.livephoto.ui.main.presenter;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.TaskListInfo;

import java.util.List;

public interface IMainPresenter extends ILifePresenter {
    void initConfig();

    void initUserInfo(boolean firstRefreshIdentity);

    void initTaskInfo();

    void initUserId(Purchase purchase);

    void getSubScriptionItemList();

    void getNotification();

    void taskReport(long id);

    interface View {
        void onInitConfig();

        void onSystemError(int status);

        void onInited();

        void updateNotification(long likeCount, long commentCount, long atCount, long letterCount);

        void updateTask(int status);

        void updateList(int result, boolean isLastPage, int nextPageIndex, List<TaskListInfo> taskListInfoList, boolean success);

        void updateSubscrip(int result, String title, String desc);
    }
}
