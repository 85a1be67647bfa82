/*
 * Passes the task-report response code to the view's updateTask; on a request error it calls the
 * presenter's onSystemError after the base observer's handling.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.TaskReportResp;

import app.rx.observer.BaseResponseObserver;

public class TaskReportCallback extends BaseResponseObserver<TaskReportResp> {
    private final MainPresenter presenter;

    public TaskReportCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<TaskReportResp> baseResponse) {
        // The code is passed on without checking it or the response data, so both success and
        // server-side failure codes reach the view.
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.updateTask(baseResponse.getCode());
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.presenter.onSystemError();
    }
}
