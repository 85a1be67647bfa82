/*
 * Defines paged recommendation loading; its View gets each page with error details, paging state
 * and a next-page flag.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public interface IHomeRecommendPresenter extends ILifePresenter {
    void getData(boolean isFirstGet);

    List<ContentListInfo> getList();

    interface View {
        void updateView(int errCode, String errMsg, boolean isLoadMore, int pageIndex, List<ContentListInfo> list, boolean hasNext);
        /**
         * Unlike the other contracts here, onSystemError takes an int code rather than a message.
         */
        void onSystemError(int errCode);
    }
}
