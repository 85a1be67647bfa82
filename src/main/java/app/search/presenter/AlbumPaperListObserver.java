/*
 * Handles a page of wallpapers in an album for AlbumPaperPresenterImpl. Missing data is sent into
 * onError. Otherwise pageIndex is incremented, so the next getList without a reset asks for the
 * following page, and the view gets the code, end flag and list.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

public class AlbumPaperListObserver extends BaseResponseObserver<GetWallpaperListResp> {
    private final AlbumPaperPresenterImpl presenter;

    public AlbumPaperListObserver(AlbumPaperPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // Incremented before the view call; the new page number itself is not passed to the view.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, resp.getData().getList());
        }
    }
}
