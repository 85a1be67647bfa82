/*
 * Presenter for a category's wallpaper list. getSearchClassList sends categoryId, categoryIds, tab
 * and the current pageIndex. FeaturedPaperObserver then advances pageIndex after a page that
 * carries data, or reports the failure to the view. categoryIds is also given to the observer as
 * its keyword, which it echoes back with each update.
 */
package app.search.presenter;

import android.app.Activity;

import app.log.UiLog;
import app.network.ApiClient;
import app.presenter.ModulePresenter;


import com.rendatia.android.livephoto.http.model.FeaturedPaperListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchClassPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class SearchClassPresenterImpl extends ModulePresenter implements ISearchClassPresenter {

    /**
     * Public so FeaturedPaperObserver can read it and skip updates when it is null.
     */
    public ISearchClassPresenter.View mView;
    /**
     * Reset to 1 by getSearchClassList(true) and left alone on failure, so a repeated request
     * fetches that page again.
     */
    public int pageIndex = 1;

    public SearchClassPresenterImpl(ISearchClassPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getSearchClassList(boolean isReset, long categoryId,String categoryIds, int tab, int timeInterval) {
        if (isReset) {
            pageIndex = 1;
        }
        UiLog.debug("SearchClassPresenter"," categoryId: " + categoryId + "tab" + categoryIds + "timeInterval" + tab + "pageIndex" + pageIndex);
        Disposable disposable = ApiClient.Companion.getService().getFeaturedPaperList(new FeaturedPaperListReq(categoryId, categoryIds, tab, pageIndex))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new FeaturedPaperObserver(this, categoryIds));
        trackDisposable(disposable);
    }
}
