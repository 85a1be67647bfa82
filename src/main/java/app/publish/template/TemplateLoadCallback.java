/*
 * Loads template details into the presenter and reports them to its view. A response with data
 * stores its template on the presenter, and the view gets code 0. On error the view gets the error
 * code and null.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TemplateInfoResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 加载模板详情回调处理
 */
public class TemplateLoadCallback extends BaseResponseObserver<TemplateInfoResp> {

    private final TemplateDetailPresenter presenter;

    public TemplateLoadCallback(TemplateDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<TemplateInfoResp> response) {
        TemplateInfoResp data = response.getData();
        if (data != null) {
            TemplateDetailPresenter.setTemplateInfo(presenter, data.getTemplate());
        }

        if (TemplateDetailPresenter.getView(presenter) != null) {
            // When data is null nothing is stored, so the view gets -1 with whatever template the
            // presenter already held.
            TemplateDetailPresenter.getView(presenter).updateView(data != null ? 0 : -1,
                    TemplateDetailPresenter.getTemplateInfo(presenter));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (TemplateDetailPresenter.getView(presenter) != null) {
            TemplateDetailPresenter.getView(presenter).updateView(getErrorCode(e), null);
        }
    }
}
