/*
 * Declares the search home contract: requests for hot words, local search history and a paged
 * recommendation list, with View callbacks for an error code plus hot words, the history as one
 * String, and a RecommendPaperListRep.
 */
package com.rendatia.android.livephoto.ui.search.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.HotWordInfo;
import com.syvitia.im.core.module.reponse.RecommendPaperListRep;

import java.util.List;

/**
 * @Description 搜索
 */

public interface ISearchPresenter extends ILifePresenter {

    interface View {
        void onHotWord(int err, List<HotWordInfo> list);
        void onLocalHistoryWord(String list);
        void onRecommendList(int err, RecommendPaperListRep rep);
    }

    /**
     * 获取热词
     */
    void getHotWord();

    /**
     * 获取搜索记录
     */
    void getLocalHistoryWord();

    /**
     * 获取推荐列表
     */
    void getRecommendList(boolean isLoadMore);

}
