/*
 * Handles the subscription item list response. The list is serialised back to JSON with the shared
 * Gson instance and passed to the view along with the response code and message. Missing data or a
 * request error leads to the presenter's onSystemError.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetSubscriptionItemListResp;
import com.syvitia.im.core.utils.GsonUtil;

import app.rx.observer.BaseResponseObserver;

public class SubscriptionCallback extends BaseResponseObserver<GetSubscriptionItemListResp> {
    private final MainPresenter presenter;

    public SubscriptionCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetSubscriptionItemListResp> baseResponse) {
        // Null data passes a NullPointerException to the base onError and calls onSystemError; in
        // that case the view gets no list.
        if (baseResponse.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            this.presenter.onSystemError();
        } else if (this.presenter.mView != null) {
            // Serialising happens only when a view is attached, so no JSON is built for a detached
            // screen.
            String json = GsonUtil.gson.toJson(baseResponse.getData().getList());
            this.presenter.mView.updateSubscrip(baseResponse.getCode(), baseResponse.getMsg(), json);
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.presenter.onSystemError();
    }
}
