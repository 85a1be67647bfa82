/*
 * Declares a paged content list: getRecommendList takes a load-more flag, a current page number
 * and an order type, and updateView returns the error code, next-page flag, order type, items and
 * a search name.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchTagPaperPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean nextPage, int orderType, List<ContentListInfo> list, String searchName);
    }

    void getRecommendList(boolean isLoadMore, long currentPage, int orderType);

}
