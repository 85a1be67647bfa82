/*
 * Defines paged content loading by user id; its View gets each page with its index, a load-more
 * flag and whether a next page exists.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public interface IHomeNewPresenter extends ILifePresenter {
    void getData(boolean isFirstGet, long userId);

    int getPageIndex();

    interface View {
        void updateView(int pageIndex, boolean isLoadMore, List<ContentListInfo> list, boolean hasNext);
        void onSystemError(String errMsg);
    }

}
