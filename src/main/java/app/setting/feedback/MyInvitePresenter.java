/*
 * Presenter for the invite screen. It holds the view, activity and user id, which the invite
 * request classes read directly. getData starts InviteStatisticsCallable on a background thread
 * and chains InviteTaskContinuation after it.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Task;

import app.presenter.ModulePresenter;

import com.rendatia.android.livephoto.ui.setting.presenter.IMyInvitePresenter;
import com.syvitia.im.core.module.system.ConfigMng;

/**
 * Description 邀请朋友主要逻辑
 */

public class MyInvitePresenter extends ModulePresenter implements IMyInvitePresenter {

    public IMyInvitePresenter.View mView;
    public Activity activity;
    public String userId;

    public MyInvitePresenter(IMyInvitePresenter.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        // The id is the stored account_user_id long converted to text, with 0 passed as the
        // default.
        userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
    }

    @Override
    public void getData() {

        //  后台线程请求数据
        Task.callInBackground(new InviteStatisticsCallable(MyInvitePresenter.this))
                .continueWith(new InviteTaskContinuation(MyInvitePresenter.this));

    }
}
