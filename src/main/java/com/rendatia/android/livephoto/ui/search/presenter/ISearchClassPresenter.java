/*
 * Declares a category listing: getSearchClassList takes a load-more flag, a category id, a max
 * cursor string, a page size and an order type, and updateView returns the error code, next-page
 * flag, order type, items and a search name.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * @Description 搜索列表（分类搜索专用）
 */

public interface ISearchClassPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean nextPage, int orderType, List<ContentListInfo> list, String searchName);
    }

    /**
     * 分类
     */
    void getSearchClassList(boolean isLoadMore, long categoryId, String max, int pageSize, int orderType);
}
