/*
 * Handles a page of wallpapers for a tag on behalf of SearchTagPaperPresenter, reading and raising
 * its pageIndex and calling its view. Missing data goes to onError and leaves pageIndex unchanged.
 * Otherwise the view gets the code, end flag, advanced page number, list and tips.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

public class TagPaperObserver extends BaseResponseObserver<GetWallpaperListResp> {
    private final SearchTagPaperPresenter presenter;

    public TagPaperObserver(SearchTagPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        presenter.pageIndex++;
        if (presenter.mView != null) {
            // An isEnd() value of 1 maps to true; any other value maps to false.
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, presenter.pageIndex, resp.getData().getList(), resp.getData().getTips());
        }
    }
}
