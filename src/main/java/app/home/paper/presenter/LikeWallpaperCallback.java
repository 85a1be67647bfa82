/*
 * Returns the result of liking or unliking a wallpaper to the detail view, with the request's
 * flag, list position and item, as started by PaperDetailPresenter.likePaper.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.rx.observer.BaseResponseObserver;

public class LikeWallpaperCallback extends BaseResponseObserver<Object> {

    public final PaperDetailPresenter presenter;

    /**
     * True when the request was a like, false for an unlike.
     */
    public final boolean like;
    public final int position;
    public final ContentListInfo item;

    public LikeWallpaperCallback(PaperDetailPresenter presenter, boolean like, int position, ContentListInfo item) {
        this.presenter = presenter;
        this.like = like;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onLikeWallpaper(response.getCode(), like, position, item);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Failure codes come from the inherited getErrorCode, so the view gets the same
            // onLikeWallpaper call on success and failure, told apart only by code.
            mView.onLikeWallpaper(getErrorCode(e), like, position, item);
        }
    }
}
