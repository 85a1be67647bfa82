/*
 * Presenter for entering an invite code. setInviteCode hands the request to InviteCodeCall on a
 * background task, and the call reports back through mView on the UI thread, so activity, userId
 * and invitedUserNickName are shared with it.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.IMyInviteCodePresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.presenter.ModulePresenter;

/**
 * 邀请码
 */

public class InviteCodePresenter extends ModulePresenter implements IMyInviteCodePresenter {
    public IMyInviteCodePresenter.View mView;
    public Activity activity;
    public String userId;
    public String invitedUserNickName;

    public InviteCodePresenter(IMyInviteCodePresenter.View activity, Activity context) {
        mView = activity;
        this.activity = context;
        // The user id comes from the stored account id, defaulting to 0, and is kept as a string
        // for the request header.
        userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void setInviteCode(String invitedCode) {
        // This returns at once; the outcome arrives later through the view.
        Task.callInBackground(new InviteCodeCall(this, invitedCode))
                .continueWith(new InviteCodeContinuation(this));
    }

}
