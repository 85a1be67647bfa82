/*
 * Turns the new-wallpaper count response into a call to onNewPaperCount on the home view. A
 * response with no data is passed to the base error handling as a NullPointerException. Like a
 * network error, it then reaches the view as code -1, an empty message and a count of 0.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetNewPaperCountResp;

import app.rx.observer.BaseResponseObserver;

public class NewPaperCountObserver extends BaseResponseObserver<GetNewPaperCountResp> {

    public final HomePresenter presenter;

    public NewPaperCountObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetNewPaperCountResp> response) {
        if (response.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            if (presenter.mView != null) {
                presenter.mView.onNewPaperCount(-1, "", 0);
            }
            return;
        }
        if (presenter.mView != null) {
            presenter.mView.onNewPaperCount(response.getCode(), response.getMsg(), response.getData().getCount());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onNewPaperCount(-1, "", 0);
        }
    }
}
