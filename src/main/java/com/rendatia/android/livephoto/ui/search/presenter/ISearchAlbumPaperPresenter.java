package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchAlbumPaperPresenter extends ILifePresenter {

    /**
     * Callbacks for an album's content list and for liking that album.
     */
    interface View {
        void updateView(int err, boolean nextPage, List<ContentListInfo> list);
        void onSystemError(String errMsg);
        /**
         * Reports the outcome of albumLike; isLike carries the like state to show.
         */
        void updateLikeView(int err, int isLike);
    }

    /**
     *
     * @param isLoadMore 是否加载更多
     * @param albumId 专辑id
     */
    void getList(boolean isLoadMore, long albumId);

    /**
     * 专辑点赞
     * @param albumId 专辑id
     * @param like 点赞标示
     */
    void albumLike(long albumId, int like);

}
