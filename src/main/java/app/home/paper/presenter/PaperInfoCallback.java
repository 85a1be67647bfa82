/*
 * Receives a wallpaper's details requested by PaperDetailPresenter.getPaperDetail and pushes the
 * wallpaper to the detail view.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.GetInfoResp;

import app.rx.observer.BaseResponseObserver;

public class PaperInfoCallback extends BaseResponseObserver<GetInfoResp> {

    public final PaperDetailPresenter presenter;

    public PaperInfoCallback(PaperDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResponse(BaseResponse<GetInfoResp> response) {
        GetInfoResp data = response.getData();
        // Nothing happens without data or without a view, and errors are not overridden here.
        if (data != null) {
            IPaperDetailPresenter.View mView = presenter.mView;
            if (mView != null) {
                mView.updatePaperInfo(data.getWallpaper());
            }
        }
    }

    /**
     * Reports this observer as silent to the inherited observer logic.
     */
    @Override
    public boolean isSilent() {
        return true;
    }
}
