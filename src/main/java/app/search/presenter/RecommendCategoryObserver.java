/*
 * Handles a page of featured categories for RecommendPresenterImpl, working on pageIndex and the
 * view's updateView. Missing data goes to onError and leaves pageIndex unchanged, so a request
 * without a reset asks for that page again.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetFeaturedCategoryListResp;

public class RecommendCategoryObserver extends BaseResponseObserver<GetFeaturedCategoryListResp> {
    private final RecommendPresenterImpl presenter;

    public RecommendCategoryObserver(RecommendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetFeaturedCategoryListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // pageIndex is raised before updateView, so the next request without a reset asks for
        // the following page.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            // An isEnd() value of 1 maps to true; the count from the response is passed on
            // unchanged.
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, presenter.pageIndex, resp.getData().getList(), resp.getData().getCount());
        }
    }
}
