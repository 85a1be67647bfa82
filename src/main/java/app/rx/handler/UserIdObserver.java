/*
 * Finishes the purchase flow: it saves the login session when the response has data, and on
 * success or error hides the wait dialog and releases the PurchaseDialogs lock.
 */
package app.rx.handler;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.GetUserIdResp;

import app.remote.UserModule;
import app.rx.observer.BaseResponseObserver;

public final class UserIdObserver extends BaseResponseObserver<GetUserIdResp> {
    public final BaseActivity activity;

    public UserIdObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSilent() {
        // Makes ApiObserver pass false for both display flags, so no error toast appears.
        return true;
    }

    @Override
    public void onResponse(BaseResponse<GetUserIdResp> resp) {
        GetUserIdResp data = resp.getData();
        if (data != null) {
            UserModule.saveLoginSession(data.getUserId(), data.getSessionId(), data.getMustLogin());
        }
        if (activity != null) {
            activity.showWaitDlgDefault(false);
        }
        PurchaseDialogs.Companion.unlock();
    }

    @Override
    public void onError(Throwable e) {
        // Runs while the lock is still held, so a handler calling showIfNotLocked, as ErrorHandler
        // does on an expired login, cannot start a second flow.
        super.onError(e);

        if (activity != null) {
            activity.showWaitDlgDefault(false);
        }
        PurchaseDialogs.Companion.unlock();
    }
}
