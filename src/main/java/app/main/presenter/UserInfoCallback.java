/*
 * Handles the user-info response on the loading screen. It calls onInitUserInfoComplete on the
 * view after either success or error, without reading the response data. isSilent returns true to
 * the base observer.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.ILoadingPresenter;
import com.syvitia.im.core.module.model.GetUserInfoResp;

import app.rx.observer.BaseResponseObserver;

public class UserInfoCallback extends BaseResponseObserver<GetUserInfoResp> {
    private final LoadingPresenter presenter;

    public UserInfoCallback(LoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public void onResponse(BaseResponse<GetUserInfoResp> baseResponse) {
        ILoadingPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInitUserInfoComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        // The base observer handles the error first, then completion is still reported, so loading
        // continues.
        super.onError(th);
        ILoadingPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInitUserInfoComplete();
        }
    }
}
