/*
 * Turns a failed request's exception into user feedback: timeouts and unknown hosts show a network
 * tip when isShowNetErr is set, service errors show their message or a code-based toast when
 * isShowServiceErr is set, and an expired login starts the purchase flow.
 */
package app.rx.handler;

import android.text.TextUtils;

import com.rendatia.android.livephoto.http.errorhandle.HttpErrorHandler;
import com.rendatia.android.livephoto.http.exception.LoginExpiredException;
import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorHandler implements HttpErrorHandler {

    @Override
    public void handle(Throwable e, boolean isShowNetErr, boolean isShowServiceErr) {
        if (e instanceof SocketTimeoutException) {
            if (isShowNetErr) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_try);
            }
        } else if (e instanceof UnknownHostException) {
            if (isShowNetErr) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            }
        } else if (e instanceof LoginExpiredException) {
            // This branch ignores both flags; the lock in showIfNotLocked keeps repeated expiries
            // from opening overlapping flows.
            PurchaseDialogs.Companion.showIfNotLocked();
        } else if (e instanceof ServiceException) {
            if (isShowServiceErr) {
                ServiceException ex = (ServiceException) e;
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    ToastUtil.showMessage(ex.getMsg());
                } else {
                    CommonUtil.showErrorToast(ex.getCode());
                }
            }
        } else if (!isShowServiceErr) {
        } else {
            // Other exception types get this generic tip only when isShowServiceErr is true;
            // otherwise the empty branch above drops them.
            ToastUtil.showTip(R.string.lp_me_tips_err);
        }
    }
}
