/*
 * Forwards the server's answer to a wallpaper deletion to the detail view, with the position given
 * when PaperDetailPresenter.deletePaper built this callback.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;

import app.rx.observer.BaseResponseObserver;

public class DeletePaperCallback extends BaseResponseObserver<Object> {

    public final PaperDetailPresenter presenter;

    public final int position;

    public DeletePaperCallback(PaperDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            // The view receives the server message, not the response code.
            mView.deletePaper(position, response.getMsg());
        }
    }
}
