/*
 * Loads the latest-wallpapers feed page by page. A refresh first sends updateBadge with 0, and no
 * observer reads its result. It then resets the page to 1 and empties the stored list. Every call
 * then requests pageIndex, with 0L as the request's second field, and NewPaperObserver appends the
 * page, caches it and updates the view.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.UpdateBadgeReq;
import com.rendatia.android.livephoto.http.model.WallpaperListReq;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeNewPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.rx.transform.RxTransforms;
import app.presenter.ModulePresenter;

public class HomeLatestPresenter extends ModulePresenter implements IHomeNewPresenter {

    public int pageIndex = 1;
    public List<ContentListInfo> list = new ArrayList<>();
    public IHomeNewPresenter.View mView;

    public HomeLatestPresenter(View view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh, long category) {
        if (isRefresh) {
            trackDisposable(
                    ApiClient.Companion.getService()
                            .updateBadge(
                                    new UpdateBadgeReq(0)
                            )
                            .compose(RxTransforms.resultIoMainTransformer())
                            .subscribe()
            );

            pageIndex = 1;
            // The list is cleared before the request, so the observer's addAll rebuilds it
            // starting from page 1.
            list.clear();
        }
        trackDisposable(ApiClient.Companion.getService()
                .getLastWallpaperList(
                        new WallpaperListReq(pageIndex, 0L)
                )
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new NewPaperObserver(this, isRefresh))
        );
    }

    @Override
    public int getPageIndex() {
        // The observer has already advanced this value, so it is the next page to load.
        return pageIndex;
    }
}
