/*
 * Reports the result of a like or cancel-like request to the album-paper presenter's view: the
 * server response code on success, or -1 on error after the base handling runs, each time with the
 * position captured at construction.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;

public class AlbumLikeObserver extends BaseResponseObserver<Object> {
    private final AlbumPaperPresenterImpl presenter;
    private final int position;

    public AlbumLikeObserver(AlbumPaperPresenterImpl presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        // The view field is read when the callback runs, so a null view at that moment means no
        // update.
        if (presenter.mView != null) {
            presenter.mView.updateLikeView(resp.getCode(), position);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.updateLikeView(-1, position);
        }
    }
}
