package com.rendatia.android.livephoto.ui.profile.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import java.util.List;

/**
 * ProfileFollow
 */
public interface IProfileFollowPresenter extends ILifePresenter {
    /**
     * 获取粉丝列表
     *
     * @param isFollow   是否关注列表 否则为：粉丝列表
     * @param page       开始分页
     * @param pageSize   每页容量
     */
    void getFollowers(boolean isFollow, int page, int pageSize);

    /**
     * 设置关注/取消关注
     *
     * @param position   Item 位置
     * @param userInfo   设置用户信息
     * @param follow     是否关注
     */
    void setFollow(int position, SearchUserInfo userInfo, boolean follow);

    /** View Inter */
    interface View {
        /**
         * Receives the users together with the page, list kind and page size of the request they
         * answer.
         */
        void updateView(int page, boolean isFollow, int pageSize, List<SearchUserInfo> users);

        /**
         * Carries back the item position given to setFollow, so the matching row can be refreshed.
         */
        void onFollowUser(int position, boolean isFollow, int errorCode, SearchUserInfo userInfo);

        void onSystemError(String msg);
    }
}
