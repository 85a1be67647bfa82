/*
 * Declares a paged video search by tag name with a page size; updateView returns the error code,
 * hasMore, order type, matching content items and a key string.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchVideoPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean hasMore, int orderType, List<ContentListInfo> list, String key);
    }


    void getRecommendList(boolean isLoadMore, String tagInfoName, int videoPageSize);

}
