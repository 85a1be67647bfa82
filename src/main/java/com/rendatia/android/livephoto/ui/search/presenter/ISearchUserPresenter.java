/*
 * Declares a paged user search by name, plus following or unfollowing one user from the list.
 * onFollowUser carries the list position and user together with the follow state, matching
 * setFollow's arguments, and onSystemError passes an error message.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchUserPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean hasMore, int orderType, List<SearchUserInfo> list, String key);
        void onFollowUser(int err, boolean isFollow, int position, SearchUserInfo userInfo);
        void onSystemError(String errMsg);
    }

    void getRecommendList(boolean isLoadMore, String tagInfoName, int userPageSize);

    void setFollow(int position, SearchUserInfo userInfo, boolean follow);
}
