/*
 * Presenter contract for a message list: getList, which takes a fromUserId, answers through
 * onGetList; getPaperDetail answers through updateDetail; setFollow answers through onFollowUser,
 * whose position and entry parameters mirror its own.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.MessageEntry;

import java.util.List;

public interface IMessageListPresenter extends ILifePresenter {

    void getList(boolean isRefresh, String fromUserId);

    void getPaperDetail(long paperId);

    void setFollow(int position, MessageEntry data, boolean isFollow);

    interface View {

        void onGetList(int errCode, boolean isRefresh, List<MessageEntry> data);

        void updateDetail(List<ContentListInfo> list);

        void onFollowUser(int errCode, boolean isSuccess, int position, MessageEntry data);

    }
}
