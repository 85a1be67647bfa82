/*
 * Delivers one page of template wallpapers to the view, together with the refresh flag set by
 * setData and whether the server marked the list as ended.
 */
package app.publish.template;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

import app.rx.observer.BaseResponseObserver;

public class WallpaperListCallback extends BaseResponseObserver<GetWallpaperListResp> {
    public final TemplateClassPresenter presenter;
    public final boolean refresh;

    public WallpaperListCallback(TemplateClassPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        // A response without data becomes an error: the base onError runs and the view gets the
        // message. The page index stays unchanged, so the same page is asked for again.
        if (response.getData() == null) {
            Throwable throwable = new NullPointerException("resp.getData() = null");
            super.onError(throwable);
            if (TemplateClassPresenter.getView(presenter) != null)
            TemplateClassPresenter.getView(presenter).onSystemError(throwable.getMessage());
            return;
        }
        // Incremented before updateView, so the view receives the next page to request: after page
        // 1 loads, it gets 2. An isEnd value of 1 marks the last page.
        TemplateClassPresenter.incrementPageIndex(presenter);
        if (TemplateClassPresenter.getView(presenter) != null)
            TemplateClassPresenter.getView(presenter).
                updateView(response.getCode(), response.getData().isEnd() == 1,
                        TemplateClassPresenter.getPageIndex(presenter),
                        response.getData().getList(), refresh);

    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (TemplateClassPresenter.getView(presenter) != null)
            TemplateClassPresenter.getView(presenter).onSystemError(throwable.getMessage());
    }
}
