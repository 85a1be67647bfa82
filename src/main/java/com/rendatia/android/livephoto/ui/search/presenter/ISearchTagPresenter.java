/*
 * Declares a paged tag search by name: getRecommendList takes a load-more flag, the tag name and a
 * page size, and updateView returns the error code, hasMore, order type, matching tags and a
 * search name.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.SearchTagInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchTagPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean hasMore, int orderType, List<SearchTagInfo> list, String searchName);
    }

    /**
     * 推荐列表
     * @param tagInfoName 标题名称
     * @param userPageSize 条数
     */
    void getRecommendList(boolean isLoadMore, String tagInfoName, int userPageSize);

}
