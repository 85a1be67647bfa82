/*
 * Reports the result of a daily task report to the detail view, keeping the task id sent by
 * PaperDetailPresenter.taskReport.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.TaskReportResp;

import app.rx.observer.BaseResponseObserver;

public class TaskReportCallback extends BaseResponseObserver<TaskReportResp> {

    public final PaperDetailPresenter presenter;

    public final long taskId;

    public TaskReportCallback(PaperDetailPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void onResponse(BaseResponse<TaskReportResp> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.updateTaskDaily(response.getCode(), taskId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure only the inherited handling runs, and the view is not told.
        super.onError(e);
    }

    /**
     * Marks this observer as silent for the inherited logic, as PaperInfoCallback does.
     */
    @Override
    public boolean isSilent() {
        return true;
    }
}
