/*
 * Delivers one page of the user's uploaded wallpapers. Success advances the presenter's pageIndex,
 * and both a missing payload and a request failure reach the view as an error code with isEnd
 * false and a null list.
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.IManagePublishPresenter;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

/**
 * Description ：我上传的壁纸列表
 */
public class WallpaperListCallback extends BaseResponseObserver<GetWallpaperListResp> {
    public final WallpaperListPresenter presenter;

    public WallpaperListCallback(WallpaperListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        GetWallpaperListResp resp = response.getData();
        if (resp == null) {
            // A null payload is treated as a failure: a NullPointerException is built so that the
            // base error handling and getErrorCode process it like a real error.
            NullPointerException e = new NullPointerException("resp.getData() = null");
            super.onError(e);
            IManagePublishPresenter.View mView = presenter.mView;
            if (mView != null) {
                mView.updateView(getErrorCode(e), false, null);
            }
            // Returning here leaves pageIndex unchanged, so the same page is requested again.
            return;
        }
        // The page advances before the view callback and even when no view is attached; after page
        // 1 arrives it becomes 2.
        presenter.pageIndex ++;
        if (presenter.mView != null) {
            presenter.mView.updateView(response.getCode(), resp.isEnd() == 1, resp.getList());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.updateView(getErrorCode(e), false, null);
        }
    }
}
