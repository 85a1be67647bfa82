/*
 * Delivers one page of recommended templates to HotTemplatePresenter's view, or an error message
 * through onSystemError. A response without data is reported like a failed request and leaves page
 * unchanged, so the next setData asks for the same page again.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonTemplateListResp;

import app.rx.observer.BaseResponseObserver;

/**
 * 最热模板
 *
 */
public class HotTemplateSubscriber extends BaseResponseObserver<CommonTemplateListResp> {
    public final HotTemplatePresenter presenter;
    public final boolean refresh;

    public HotTemplateSubscriber(HotTemplatePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseResponse<CommonTemplateListResp> resp) {
        if (resp.getData() == null) {
            NullPointerException throwable = new NullPointerException("resp.getData() = null");
            super.onError(throwable);
            if (HotTemplatePresenter.getView(presenter) != null) {
                HotTemplatePresenter.getView(presenter).onSystemError(throwable.getMessage());
            }
            return;
        }
        // Page advances before updateView, so the view gets the number of the next page: a
        // response to page 1 is reported with page 2. isEnd equal to 1 becomes the end flag.
        HotTemplatePresenter.nextPage(presenter);
        if (HotTemplatePresenter.getView(presenter) != null) {
            HotTemplatePresenter.getView(presenter).updateView(resp.getCode(), resp.getData().isEnd() == 1, HotTemplatePresenter.getPage(presenter), resp.getData().getList(), refresh);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (HotTemplatePresenter.getView(presenter) != null) {
            HotTemplatePresenter.getView(presenter).onSystemError(throwable.getMessage());
        }
    }
}
