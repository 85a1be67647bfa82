/*
 * Sends the outcome of a nickname update to ProfileUserNamePresenter's view. On success that is
 * the response code with the name that was sent; on failure it is the error message.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.rx.observer.BaseResponseObserver;

public class UserNameSubscriber extends BaseResponseObserver<Object> {

    public final ProfileUserNamePresenter presenter;
    public final String name;

    public UserNameSubscriber(ProfileUserNamePresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        if (presenter.mView != null) {
            // The name comes from the request, so the view receives the sent name whatever code
            // the server returns.
            presenter.mView.udpateName(resp.getCode(), name);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onSystemError(e.getMessage());
        }
    }
}
