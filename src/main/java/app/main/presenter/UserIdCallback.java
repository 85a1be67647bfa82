/*
 * Handles the user-id response for LoadingPresenter. With data it saves the login session and
 * starts the user-info fetch, whose callback finishes loading. With no data or on error it tells
 * the view that user-info loading is complete straight away. isSilent returns true to the base
 * observer.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.ILoadingPresenter;
import com.syvitia.im.core.module.model.GetUserIdResp;

import app.remote.UserModule;
import app.rx.observer.BaseResponseObserver;

public class UserIdCallback extends BaseResponseObserver<GetUserIdResp> {
    private final LoadingPresenter presenter;

    public UserIdCallback(LoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public void onResponse(BaseResponse<GetUserIdResp> baseResponse) {
        GetUserIdResp data = baseResponse.getData();
        if (data != null) {
            String userId = data.getUserId();
            UserModule.saveLoginSession(data.getUserId(), data.getSessionId(), data.getMustLogin());
            // The completion callback is not called here, because UserInfoCallback does it once
            // the info request ends. If the id is not numeric, initUserInfo returns early and
            // completion never comes.
            this.presenter.initUserInfo(userId);
        } else if (this.presenter.mView != null) {
            this.presenter.mView.onInitUserInfoComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        ILoadingPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInitUserInfoComplete();
        }
    }
}
