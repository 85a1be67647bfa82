/*
 * Upload-capable presenter contract for a user profile screen. It exposes the current user, loads
 * a user by id, loads that user's paper list page by page, and sets or clears a follow. The view
 * has a callback for each of these requests (onUpdateUser, updatePaperList, onFollowUser,
 * updateHead) and also inherits the error and wait-dialog callbacks.
 */
package com.rendatia.android.livephoto.ui.profile.presenter;

import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;

import java.util.List;

/**
 * ProfileUser
 */
public interface IProfileUserPresenter extends IFileUploadPresenter {
    UserInfo getUserInfo();

    /**
     * 获取用户信息
     */
    void loadUserInfo(long userId);

    /**
     * 加载用户Paper列表
     *
     * @param page        开始分页
     * @param userId      用户id
     */
    void getUserPaperList(boolean page, long userId);

    /**
     * 关注、或者取消关注
     *
     * @param position 界面的adapter position
     * @param isFollow 是否设置关注
     */
    void setFollow(int position, boolean isFollow);

    /** View Inter */
    interface View extends IFileUploadPresenter.View {
        void onUpdateUser(int type, String icon, UserInfo userInfo, boolean isPaper);

        void updatePaperList(int type, String resourceUrl, boolean isFollow, int signatures, List<ContentListInfo> listInfo, boolean page, int results);

        void onFollowUser(int position, boolean isFollow, int errorCode, UserInfo userInfo);

        void updateHead(int type, String errorMsg, String headImgUrl);

        @Override
        void onSystemError(String msg);

        @Override
        void showWaitDlg(String waitText, boolean canCancel);

        @Override
        void showWaitDlgDefault(boolean canCancel);
    }
}
