/*
 * Sends a task report for a task id, with TaskReportObserver as the observer and ModulePresenter
 * tracking it for disposal. isLogin returns the negation of the account_must_login config key, so
 * it returns true when the key is unset.
 */
package app.home.paper.presenter;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperListDetailPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.rx.transform.RxTransforms;
import app.presenter.ModulePresenter;

public class TaskReportPresenter extends ModulePresenter implements IPaperListDetailPresenter {

    public TaskReportPresenter(IPaperListDetailPresenter.View view, Activity activity) {
    }

    @Override
    public void getPaperDetail(long paperId) {

    }

    @Override
    public boolean isLogin() {
        return !ConfigMng.getInstance().loadBooleanKey("account_must_login", false);
    }


    @Override
    public void taskReport(long taskId) {
        TaskReportReq taskReportReq = new TaskReportReq(taskId);
        trackDisposable(ApiClient.Companion.getService().taskReport(taskReportReq)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new TaskReportObserver(this)));
    }

}
