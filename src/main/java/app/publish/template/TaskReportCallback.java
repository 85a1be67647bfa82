/*
 * Passes the task-report result to the view as the response code and the payload's integral value,
 * while the presenter still has a view. A null payload sends nothing, and failures are left to the
 * base observer.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TaskReportResp;

import app.rx.observer.BaseResponseObserver;

public class TaskReportCallback extends BaseResponseObserver<TaskReportResp> {

    public final PublishPaperPresenter presenter;

    public TaskReportCallback(PublishPaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<TaskReportResp> resp) {
        if (PublishPaperPresenter.getView(presenter) != null) {
            TaskReportResp res = resp.getData();
            if (PublishPaperPresenter.getView(presenter) == null) {
                return;
            }
            if (res != null) {
                PublishPaperPresenter.getView(presenter)
                        .updateTaskDaily(resp.getCode(), res.getIntegral());
            }
        }
    }
}
