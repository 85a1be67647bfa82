/*
 * Presenter for a wallpaper search list. getRecommendList sends the keyword and the current
 * pageIndex, subscribes SearchVideoSubscriber with this presenter, and tracks the subscription
 * through trackDisposable.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;


import com.rendatia.android.livephoto.http.model.SearchWallpaperListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchVideoPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class SearchVideoPresenterImpl extends ModulePresenter implements ISearchVideoPresenter {

    /**
     * Public so code holding this presenter can reach the view.
     */
    public ISearchVideoPresenter.View mView;
    /**
     * Starts at 1 and returns to 1 when getRecommendList is called with isReset true; nothing in
     * this class raises it.
     */
    public int pageIndex = 1;

    public SearchVideoPresenterImpl(ISearchVideoPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getRecommendList(boolean isReset, String keyword, int size) {
        if (isReset) {
            pageIndex = 1;
        }
        // The subscriber receives this presenter, so it can read the public mView and pageIndex
        // fields.
        Disposable subscribeWith = ApiClient.Companion.getService().getSearchWallpaperList(new SearchWallpaperListReq(keyword, pageIndex)).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new SearchVideoSubscriber(this));
        trackDisposable(subscribeWith);
    }
}
