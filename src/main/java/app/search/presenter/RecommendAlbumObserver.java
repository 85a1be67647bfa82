/*
 * Handles a page of recommended albums for RecommendPresenterImpl. Missing data goes to onError.
 * Otherwise the view gets the code, end flag, advanced album page number, list and the response's
 * count. It touches only albumPageIndex, never the category counter.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetAlbumListResp;

public class RecommendAlbumObserver extends BaseResponseObserver<GetAlbumListResp> {
    private final RecommendPresenterImpl presenter;

    public RecommendAlbumObserver(RecommendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetAlbumListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // albumPageIndex is raised before updateAlbumView, so the next request without a reset
        // asks for the following page.
        presenter.albumPageIndex++;
        if (presenter.mView != null) {
            // An isEnd() value of 1 maps to true; the count is passed on as received.
            presenter.mView.updateAlbumView(resp.getCode(), resp.getData().isEnd() == 1, presenter.albumPageIndex, resp.getData().getList(), resp.getData().getCount());
        }
    }
}
