/*
 * Declares a paged album search by tag name. getRecommendList takes a load-more flag and a page
 * size, and updateView returns an error code, hasMore, the total album count, the albums and a key
 * string.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.AlbumInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchAlbumPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean hasMore, int albumCount, List<AlbumInfo> list, String key);
        void onSystemError(String errMsg);
    }

    /**
     *
     * @param isLoadMore 是否加载更多
     * @param tagInfoName 标题名称
     * @param albumPageSize 条数
     */
    void getRecommendList(boolean isLoadMore, String tagInfoName, int albumPageSize);
}
