/*
 * Observer for task report requests. It does nothing with a successful response, and isSilent
 * returns true to the base class.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TaskReportResp;

import app.rx.observer.BaseResponseObserver;

public class TaskReportObserver extends BaseResponseObserver<TaskReportResp> {

    public TaskReportObserver(TaskReportPresenter taskReportPresenter) {

    }

    @Override
    public void onResponse(BaseResponse<TaskReportResp> response) {

    }

    @Override
    public boolean isSilent() {
        return true;
    }
}
