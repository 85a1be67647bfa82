/*
 * Passes the result of a template purchase request to the presenter's view. A response hands the
 * view its code together with the template that was bought. A failure hands the view a readable
 * error message. Each callback first checks that the presenter still has a view, and drops the
 * result when it does not.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TemplateContentInfo;

import app.rx.observer.BaseResponseObserver;

/**
 * 购买模板回调处理
 */
public class PurchaseCallback extends BaseResponseObserver<Object> {
    private final TemplateDetailPresenter presenter;
    /**
     * The template being bought, sent back to the view alongside the response code.
     */
    private final TemplateContentInfo contentInfo;

    public PurchaseCallback(TemplateDetailPresenter presenter, TemplateContentInfo contentInfo) {
        this.presenter = presenter;
        this.contentInfo = contentInfo;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        if (TemplateDetailPresenter.getView(presenter) != null) {
            TemplateDetailPresenter.getView(presenter).onPurchase(response.getCode(), contentInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (TemplateDetailPresenter.getView(presenter) != null) {
            TemplateDetailPresenter.getView(presenter).onSystemError(getErrorMessage(e));
        }
    }
}
