/*
 * Handles the new-message count response. Missing data is treated as an error, while present data
 * hands the like, notify, follow and comment counts to the view in that order. Any failure ends in
 * the presenter's onSystemError.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.GetNewMessageCountResp;

import app.rx.observer.BaseResponseObserver;

public class NotificationCountCallback extends BaseResponseObserver<GetNewMessageCountResp> {
    private final MainPresenter presenter;

    public NotificationCountCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetNewMessageCountResp> baseResponse) {
        // Null data passes a NullPointerException to the base onError and calls onSystemError,
        // which shows onSystemError(-1) on the UI thread. The return keeps the count update from
        // reading the null data.
        if (baseResponse.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            this.presenter.onSystemError();
            return;
        }
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            // getData is read again for each count; all four values come from the same response
            // object.
            mView.updateNotification(baseResponse.getData().getNewLikeCount(), baseResponse.getData().getNewNotifyCount(), baseResponse.getData().getNewFollowCount(), baseResponse.getData().getNewCommentCount());
        }
    }

    @Override
    public void onError(Throwable th) {
        // The base observer handles the error first, then the presenter posts the error to the
        // view.
        super.onError(th);
        this.presenter.onSystemError();
    }
}
