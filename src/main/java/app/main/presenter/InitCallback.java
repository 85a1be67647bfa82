/*
 * Handles the user-id response for MainPresenter.initUserId. When data is present it stores the
 * login session and then starts initConfig. On success and on error alike it calls onInited on the
 * view. isSilent returns true to the base observer.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.GetUserIdResp;

import app.remote.UserModule;
import app.rx.observer.BaseResponseObserver;

public class InitCallback extends BaseResponseObserver<GetUserIdResp> {
    private final MainPresenter presenter;

    public InitCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public void onResponse(BaseResponse<GetUserIdResp> baseResponse) {
        GetUserIdResp data = baseResponse.getData();
        // Null data skips both the session save and the config request, but the code below still
        // calls onInited.
        if (data != null) {
            UserModule.saveLoginSession(data.getUserId(), data.getSessionId(), data.getMustLogin());
            this.presenter.initConfig();
        }
        // onInited runs as soon as initConfig has been started, not when config arrives; the view
        // learns that config is done separately, through onInitConfig.
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInited();
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInited();
        }
    }
}
