/*
 * Receives a page of the latest feed for HomeLatestPresenter. With data, it advances the page
 * index, appends the page to the presenter's list, caches the whole list as JSON under
 * key_wallpaper_home_new, and gives that list to the view. Missing data or an error gives the view
 * code -1, an end flag of true and a null list.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;
import com.syvitia.im.core.utils.GsonUtil;

import app.rx.observer.BaseResponseObserver;
import app.billing.AppPrefs;

public class NewPaperObserver extends BaseResponseObserver<GetWallpaperListResp> {

    public final HomeLatestPresenter presenter;
    public final boolean isRefresh;

    public NewPaperObserver(HomeLatestPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        if (presenter.mView == null) {
            return;
        }
        GetWallpaperListResp resp = response.getData();
        if (resp != null) {
            presenter.pageIndex++;
            // Pages are appended without checking ids, so the list holds every item since the last
            // refresh.
            presenter.list.addAll(resp.getList());

            String key = "key_wallpaper_home_new";
            AppPrefs.putPocketLiveValue(presenter.getAppContext(), key, GsonUtil.gson.toJson(presenter.list));
            presenter.mView.updateView(response.getCode(), resp.isEnd() == 1, presenter.list, isRefresh);
        } else {
            presenter.mView.updateView(-1, true, null, isRefresh);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.updateView(-1, true, null, isRefresh);
        }
    }
}
