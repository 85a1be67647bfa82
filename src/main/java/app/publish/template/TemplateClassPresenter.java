/*
 * Loads template wallpapers page by page for a tag. setData requests the current page, and
 * WallpaperListCallback advances pageIndex after each response with data and hands the list to the
 * view. A refresh resets paging to page 1 before the request.
 */
package app.publish.template;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.TemplatePaperListReq;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateClassPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.presenter.ModulePresenter;

import app.rx.transform.RxTransforms;

public class TemplateClassPresenter extends ModulePresenter implements ITemplateClassPresenter {

    static {
        TemplateClassPresenter.class.getSimpleName();
    }

    public ITemplateClassPresenter.View mView;
    /**
     * Pages start at 1. The value sent is the one current when setData runs, so two calls before a
     * response both ask for the same page.
     */
    public int pageIndex = 1;

    public TemplateClassPresenter(ITemplateClassPresenter.View view, Activity activity) {
        mView = view;
        long lg = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        String userId =  String.valueOf(lg);
    }

    public static int getPageIndex(TemplateClassPresenter presenter) {
        return presenter.pageIndex;
    }

    /**
     * Post-increment returns the old value; reading the page after this call gives the next one.
     */
    public static int incrementPageIndex(TemplateClassPresenter presenter) {
        return presenter.pageIndex++;
    }

    public static ITemplateClassPresenter.View getView(TemplateClassPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void setData(boolean refresh, long tagId) {
        if (refresh) {
            pageIndex = 1;
        }

        trackDisposable(ApiClient.Companion.getService().getTemplatePaperList(new TemplatePaperListReq(pageIndex, tagId))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new WallpaperListCallback(this, refresh)));
    }
}
