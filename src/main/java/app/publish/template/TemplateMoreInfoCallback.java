/*
 * Loads extra template info into the presenter and reports it to the view through onGetMoreInfo as
 * a code, the template and a message.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.TemplateInfoResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 加载模板更多信息回调处理
 */
public class TemplateMoreInfoCallback extends BaseResponseObserver<TemplateInfoResp> {

    private final TemplateDetailPresenter presenter;

    public TemplateMoreInfoCallback(TemplateDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<TemplateInfoResp> response) {
        TemplateInfoResp data = response.getData();
        if (data != null) {
            TemplateDetailPresenter.setTemplateInfo(presenter, data.getTemplate());
        } else {
            // A response without data clears the stored template, so the view gets null rather
            // than an older template.
            TemplateDetailPresenter.setTemplateInfo(presenter, null);
        }
        if (TemplateDetailPresenter.getView(presenter) != null) {
            TemplateDetailPresenter.getView(presenter).onGetMoreInfo(response.getCode(),
                    TemplateDetailPresenter.getTemplateInfo(presenter), response.getMsg());
        }
    }

    /**
     * Returns false to the base class's global error check; failures still reach the view through
     * onGetMoreInfo below.
     */
    @Override
    public boolean shouldShowGlobalError() {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (TemplateDetailPresenter.getView(presenter) != null) {
            // On error the stored template is left as it is and passed along with the error code
            // and message.
            TemplateDetailPresenter.getView(presenter).onGetMoreInfo(getErrorCode(e),
                    TemplateDetailPresenter.getTemplateInfo(presenter), getErrorMessage(e));
        }
    }
}
