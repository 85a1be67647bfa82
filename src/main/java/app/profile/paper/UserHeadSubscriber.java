/*
 * Sends the result of a head update to ProfileUserEditPresenter's view. On success that is the
 * response code with urlPrefix and url joined; on failure it is the error message.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.rx.observer.BaseResponseObserver;

public class UserHeadSubscriber extends BaseResponseObserver<Object> {

    public final ProfileUserEditPresenter presenter;
    public final String urlPrefix;
    public final String url;

    public UserHeadSubscriber(ProfileUserEditPresenter presenter, String urlPrefix, String url) {
        this.presenter = presenter;
        this.urlPrefix = urlPrefix;
        this.url = url;
    }

    @Override
    public void onResponse(BaseResponse<Object> resp) {
        if (presenter.mView != null) {
            // The two parts are plain concatenation, so a prefix "P" and a path "Q" give "PQ" with
            // nothing inserted between them.
            presenter.mView.updateHead(resp.getCode(), urlPrefix + url);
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
