/*
 * Handles a page of featured wallpapers for SearchClassPresenterImpl. On success it advances
 * pageIndex and passes the code, end flag, new page number, list and keyword to the view. On
 * missing data or an error, the view gets code -1, an end flag of true, the unchanged page number
 * and a null list.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

public class FeaturedPaperObserver extends BaseResponseObserver<GetWallpaperListResp> {
    private final SearchClassPresenterImpl presenter;
    private final String keyword;

    public FeaturedPaperObserver(SearchClassPresenterImpl presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> resp) {
        if (resp.getData() == null) {
            // Calling the base onError directly, instead of this class's override, keeps the view
            // to one failure update rather than two.
            super.onError(new NullPointerException("resp.getData() = null"));
            if (presenter.mView != null) {
                presenter.mView.updateView(-1, true, presenter.pageIndex, null, keyword);
            }
            return;
        }
        // pageIndex moves only on success, so a request after a failure without a reset asks for
        // the same page again.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, presenter.pageIndex, resp.getData().getList(), keyword);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.updateView(-1, true ,presenter.pageIndex, null, keyword);
        }
    }
}
