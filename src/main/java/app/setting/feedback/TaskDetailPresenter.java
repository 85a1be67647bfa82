/*
 * Presenter for the integral history screen: it holds the page cursor and user id that
 * IntegralHistoryFetcher reads, and it starts that fetch on a background task.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.ITaskDetailPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.presenter.ModulePresenter;

public class TaskDetailPresenter extends ModulePresenter implements ITaskDetailPresenter {

    public ITaskDetailPresenter.View mView;
    public Activity activity;
    public String userId;
    public int pageIndex = 1;

    public TaskDetailPresenter(ITaskDetailPresenter.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        // With no stored id the default 0 gives the string "0".
        userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getIntegralHistoryList(final boolean reset) {
        // A reset restarts at page 1; otherwise the fetch continues from wherever the last
        // successful call left pageIndex.
        if (reset) {
            pageIndex = 1;
        }
        Task.callInBackground(new IntegralHistoryFetcher(this, reset)).continueWith(new DetailContinuation(this));
    }
}
