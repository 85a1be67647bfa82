/*
 * Handles the server's answer to a subscription receipt check. A non-null result whose status is
 * not zero records a "subsVerifyError" TagAppError with the purchase's zza value. The view then
 * refreshes its purchase state. On error, a ServiceException shows the server's code and message.
 * Any other error offers a retry for the same purchase and reports code -1.
 */
package app.main.presenter;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IVipSubScriptPresenter;
import com.syvitia.im.core.agent.TagAppError;
import com.syvitia.im.core.module.model.VerifyReceiptResp;

import app.rx.handler.ErrorMessages;
import app.rx.observer.BaseResponseObserver;
import app.stats.Agent;

public class VipReceiptCallback extends BaseResponseObserver<VerifyReceiptResp> {
    private final VipSubscribePresenter presenter;
    private final Purchase purchase;

    public VipReceiptCallback(VipSubscribePresenter presenter, Purchase purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(BaseResponse<VerifyReceiptResp> baseResponse) {
        VerifyReceiptResp data = baseResponse.getData();
        // Null data and a status of zero both skip the error event; the view's updateBuy below
        // runs in every case.
        if (!(data == null || data.getStatus() == 0)) {
            TagAppError tagAppError = new TagAppError("subsVerifyError", this.purchase.zza);
            Agent.instance.onEvent(tagAppError);
        }
        IVipSubScriptPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.updateBuy();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        IVipSubScriptPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            // A ServiceException reports its own code with a "service error" message and returns,
            // so no retry dialog appears for server-side rejections.
            if (th instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) th;
                mView.onSystemError(serviceException.getCode(), "service error : " + serviceException.getMsg());
                return;
            }
            // Other errors, such as a network failure, first show a retry dialog for the stored
            // purchase. They then report -1 with the message produced by ErrorMessages.format.
            mView.showRetryDialog(this.purchase);
            this.presenter.mView.onSystemError(-1, "request error : " + ErrorMessages.format(th));
        }
    }
}
