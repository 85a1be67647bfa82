/*
 * Handles one page of the followed-wallpaper feed for HomeFollowedPresenter. With data, it
 * advances the presenter's page index, caches that page's list as JSON under
 * key_wallpaper_home_follow, and gives the page to the view together with an end flag. Missing
 * data or an error reaches the view as a failure code with a null list. Global error display is
 * turned off for this request.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.rx.observer.BaseResponseObserver;
import app.common.CommonUtil;

public class FollowedPaperObserver extends BaseResponseObserver<GetWallpaperListResp> {

    public final HomeFollowedPresenter presenter;

    public FollowedPaperObserver(HomeFollowedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        if (presenter.mView == null) {
            return;
        }
        GetWallpaperListResp dataResp = response.getData();
        if (dataResp != null) {
            // The page index moves on only when data arrives, so a failed load asks for the same
            // page next time.
            presenter.pageIndex++;
            String key = "key_wallpaper_home_follow";
            // Only this page's list is written, not every page loaded since the refresh.
            AppPrefs.putPocketLiveValue(presenter.activity, key, GsonUtil.gson.toJson(dataResp.getList()));
            if (presenter.mView != null) {
                // The view receives the page index after it has been advanced, which is the next
                // page getData will request.
                presenter.mView.onGetData(response.getCode(), response.getMsg(), dataResp.isEnd() == 1, presenter.pageIndex, dataResp.getList());
            }
        } else {
            presenter.mView.onGetData(-1, CommonUtil.get(-1), false, presenter.pageIndex, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onGetData(getErrorCode(e), getErrorMessage(e), false, presenter.pageIndex, null);
        }
    }

    @Override
    public boolean shouldShowGlobalError() {
        return false;
    }
}
