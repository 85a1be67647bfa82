/*
 * Delivers one page of category templates to SelfTemplatePresenter's view, or the error message
 * through onSystemError. A null data field is handled like a failed request: the base error
 * handling runs and page stays where it was.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonTemplateListResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 某分类下模板
 *
 */
public class SelfTemplateSubscriber extends BaseResponseObserver<CommonTemplateListResp> {
    public final SelfTemplatePresenter presenter;
    public final boolean refresh;

    public SelfTemplateSubscriber(SelfTemplatePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseResponse<CommonTemplateListResp> resp) {
        if (resp.getData() == null) {
            NullPointerException throwable = new NullPointerException("resp.getData() = null");
            super.onError(throwable);
            if (SelfTemplatePresenter.getView(presenter) != null) {
                SelfTemplatePresenter.getView(presenter).onSystemError(throwable.getMessage());
            }
            return;
        }
        // Advancing first means updateView gets the next page number: the answer for page 3 is
        // reported with page 4. isEnd equal to 1 is passed on as the end flag, and refresh as the
        // flag given to setData.
        SelfTemplatePresenter.nextPage(presenter);
        if (SelfTemplatePresenter.getView(presenter) != null) {
            SelfTemplatePresenter.getView(presenter).updateView(resp.getCode(), resp.getData().isEnd() == 1, SelfTemplatePresenter.getPage(presenter), resp.getData().getList(), refresh);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (SelfTemplatePresenter.getView(presenter) != null) {
            SelfTemplatePresenter.getView(presenter).onSystemError(throwable.getMessage());
        }
    }
}
