/*
 * Presenter for the recommendation screen, running two independent paginated feeds: albums through
 * getAlbumList and featured categories through getRecommendList. Each feed sends its own counter
 * with the request, and its observer advances that counter on success, so loading one feed never
 * moves the other. Subscriptions go to trackDisposable.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;


import com.rendatia.android.livephoto.http.model.GetAlbumListReq;
import com.rendatia.android.livephoto.http.model.GetFeaturedCategoryListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchRecommendPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class RecommendPresenterImpl extends ModulePresenter implements ISearchRecommendPresenter {

    /**
     * Public so both observers can read it; a null value skips view updates.
     */
    public ISearchRecommendPresenter.View mView;
    /**
     * Category page counter, raised only by RecommendCategoryObserver.
     */
    public int pageIndex = 1;
    /**
     * Album page counter, raised only by RecommendAlbumObserver.
     */
    public int albumPageIndex = 1;

    public RecommendPresenterImpl(ISearchRecommendPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getAlbumList(boolean isReset) {
        if (isReset) {
            albumPageIndex = 1;
        }
        // The album request sends albumPageIndex with a null keyword and a fixed last argument of
        // 3.
        Disposable disposable = ApiClient.Companion.getService().getAlbumList(new GetAlbumListReq(albumPageIndex,null, 3))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new RecommendAlbumObserver(this));
        trackDisposable(disposable);
    }

    @Override
    public void getRecommendList(boolean isReset) {
        if (isReset) {
            pageIndex = 1;
        }
        // For example, two successful loads bring pageIndex to 3; getRecommendList(true) resets it
        // to 1 and sends page 1.
        Disposable disposable = ApiClient.Companion.getService().getFeaturedCategoryList(new GetFeaturedCategoryListReq(pageIndex))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new RecommendCategoryObserver(this));
        trackDisposable(disposable);
    }
}
