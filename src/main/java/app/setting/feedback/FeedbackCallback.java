/*
 * Observer for the request sent by FeedbackPresenter.submitFeedback: a response forwards its
 * server code to the view's reportPaper, and an error goes to the presenter's system error path.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.rx.observer.BaseResponseObserver;

// ---------------------------------------------------------------------------
// Feedback submit callback
// ---------------------------------------------------------------------------
public class FeedbackCallback extends BaseResponseObserver<Object> {
    public final FeedbackPresenter presenter;

    public FeedbackCallback(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<Object> baseResponse) {
        // With no view attached the response code is dropped.
        if (FeedbackPresenter.getPresenterView(presenter) != null) {
            FeedbackPresenter.getPresenterView(presenter).reportPaper(baseResponse.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's handling runs first, then the presenter is told.
        super.onError(e);
        FeedbackPresenter.onFeedbackError(presenter);
    }
}
