/*
 * Declares a presenter that loads a paged content list, loads a recommended-user list and sets
 * follows, with a nested View whose callbacks each carry an int error code.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import android.app.Activity;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.SearchUserInfo;

import java.util.List;

public interface IHomeFollowedPresenter extends ILifePresenter {
    void getData(boolean isFirst, Activity activity);

    void getRecUserList(boolean isFirst);

    void setFollow(int result, SearchUserInfo info, boolean isFollow);

    /**
     * getList returns the content list directly, outside the View callbacks.
     */
    List<ContentListInfo> getList();

    interface View {
        void onUpdateRecUserList(int errCode, boolean isFirst, int needCount, List<SearchUserInfo> list);

        void onFollowUser(int errCode, boolean isFollow, int position, SearchUserInfo info);

        /**
         * onGetData carries an error message and the refresh flag beside the page index, so first
         * loads and later pages share this callback.
         */
        void onGetData(int errCode, String errMsg, boolean isRefresh, int pageIndex, List<ContentListInfo> list);
    }
}
