/*
 * Handles the reply to PaperDetailPresenter.getMoreInfo for one wallpaper entry. A response passes
 * its code and the original entry to the view, not the returned payload. Errors are split by their
 * service code.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.model.WallpaperMoreInfo;

import app.rx.observer.BaseResponseObserver;

public class MoreInfoCallback extends BaseResponseObserver<WallpaperMoreInfo> {

    public final PaperDetailPresenter presenter;
    public final WallpaperEntry entry;

    public MoreInfoCallback(PaperDetailPresenter presenter, WallpaperEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void onResponse(BaseResponse<WallpaperMoreInfo> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onGetMoreInfo(response.getCode(), entry);
        }
    }

    @Override
    public void onError(Throwable e) {
        // When there is no view, or the throwable is not a ServiceException, only the inherited
        // handling runs.
        if (presenter.mView != null && e instanceof ServiceException) {
            int code = ((ServiceException) e).getCode();
            // Code 403 goes to the view like a normal answer and returns early, skipping the
            // inherited error handling; any other service code triggers onSystemError and then the
            // inherited handling.
            if (code == 403) {
                presenter.mView.onGetMoreInfo(code, entry);
                return;
            } else {
                presenter.mView.onSystemError();
            }
        }
        super.onError(e);
    }
}
