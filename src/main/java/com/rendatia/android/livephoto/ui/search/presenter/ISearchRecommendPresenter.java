/*
 * Declares paged loading of recommended categories and albums. Neither request takes a query or a
 * page number, only isLoadMore, so an implementation has to keep its own paging position between
 * calls.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.im.core.module.model.ContentCategoryInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchRecommendPresenter extends ILifePresenter {

    interface View {
        void updateView(int err, boolean hasMore, int orderType, List<ContentCategoryInfo> list, int key);
        void updateAlbumView(int err, boolean hasMore, int albumCount, List<AlbumInfo> list, int key);
    }


    void getRecommendList(boolean isLoadMore);

    void getAlbumList(boolean isLoadMore);

}
