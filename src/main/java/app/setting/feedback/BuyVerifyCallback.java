/*
 * Handles the server's reply to a purchase verification request started by VipPresenter.onBuy. A
 * reply whose payload carries a nonzero status is logged as an analytics error event tagged with
 * purchase.zza, and every reply then asks the view to refresh its purchase state. On failure,
 * server-reported errors only show a message, while request errors also offer the view a retry for
 * the same Purchase.
 */
package app.setting.feedback;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.IVipPresenter;
import com.syvitia.im.core.agent.TagAppError;
import com.syvitia.im.core.module.model.VerifyReceiptResp;

import app.rx.observer.BaseResponseObserver;
import app.rx.handler.ErrorMessages;
import app.stats.Agent;

/**
 * 购买验证接口回调
 */
public class BuyVerifyCallback extends BaseResponseObserver<VerifyReceiptResp> {
    public final VipPresenter presenter;
    public final Purchase purchase;

    public BuyVerifyCallback(VipPresenter presenter, Purchase purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(BaseResponse<VerifyReceiptResp> response) {
        VerifyReceiptResp receptResp = response.getData();
        // A missing payload is not logged; only a present payload with any status other than 0
        // counts as a verification error.
        if (receptResp != null && receptResp.getStatus() != 0) {
            TagAppError event = new TagAppError("subsVerifyError", purchase.zza);
            Agent.instance.onEvent(event);
        }
        // The view is read from the presenter when the reply arrives, so a null view at that
        // moment skips the refresh.
        IVipPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.updateBuy();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's own error handling runs first, and still runs when the view is null.
        super.onError(e);
        if (presenter.mView == null) {
            return;
        }
        if (e instanceof ServiceException) {
            ServiceException serviceException = (ServiceException) e;
            presenter.mView.onSystemError(serviceException.getCode(), "service error : " + serviceException.getMsg());
        } else {
            // Only non-service failures get the retry dialog, and it is shown before the error
            // message, with -1 standing in for a missing server code.
            presenter.mView.showRetryDialog(purchase);
            presenter.mView.onSystemError(-1, "request error : " + ErrorMessages.format(e));
        }
    }
}
