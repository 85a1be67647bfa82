/*
 * Passes the outcome of a report request to the report view as one code. On success it is the
 * response code; on failure the base class handles the error first, and then the code taken from
 * the error is passed.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.rx.observer.BaseResponseObserver;

public class ReportPaperObserver extends BaseResponseObserver<Object> {
    public final ReportPaperPresenter presenter;

    public ReportPaperObserver(ReportPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        if (presenter.mView != null) {
            presenter.mView.reportPaper(response.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.reportPaper(getErrorCode(e));
        }
    }
}
