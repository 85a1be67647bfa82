/*
 * Handles the response to the template category request started by TemplateListPresenter.setData
 * and passes the outcome to that presenter's view. A response without data goes through the base
 * error handling and then to onSystemError, the same path as a failed request. Otherwise the view
 * receives the response code and the category list. Each view call is skipped when the view is
 * null.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetTemplateCategoryListResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 模板品类列表
 *
 */
public class CategorySubscriber extends BaseResponseObserver<GetTemplateCategoryListResp> {
    public final TemplateListPresenter presenter;

    public CategorySubscriber(TemplateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetTemplateCategoryListResp> resp) {
        if (resp.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            if (TemplateListPresenter.getView(presenter) != null) {
                TemplateListPresenter.getView(presenter).onSystemError();
            }
            return;
        }
        if (TemplateListPresenter.getView(presenter) != null) {
            TemplateListPresenter.getView(presenter).updateView(resp.getCode(), resp.getData().getList());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (TemplateListPresenter.getView(presenter) != null) {
            TemplateListPresenter.getView(presenter).onSystemError();
        }
    }
}
