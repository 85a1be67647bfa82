/*
 * Receives the result of a task report and ignores it: onResponse does nothing and isSilent
 * returns true.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TaskReportResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 任务上报回调处理
 */
public class TemplateDetailTaskReportCallback extends BaseResponseObserver<TaskReportResp> {
    public TemplateDetailTaskReportCallback(TemplateDetailPresenter presenter) {
    }

    @Override
    public void onResponse(BaseResponse<TaskReportResp> response) {
    }

    @Override
    public boolean isSilent() {
        return true;
    }
}
