/*
 * Observes the config request started by MainPresenter.initConfig. It calls onInitConfig on the
 * view whether the request succeeds or fails, so startup moves on either way. The config itself is
 * saved earlier in the stream by ConfigResponseMapper.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.ConfigInfo;

import app.rx.observer.BaseResponseObserver;

public class ConfigCallback extends BaseResponseObserver<ConfigInfo> {
    private final MainPresenter presenter;

    public ConfigCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<ConfigInfo> baseResponse) {
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInitConfig();
        }
    }

    @Override
    public void onError(Throwable th) {
        // The base observer handles the error first; the view is then notified exactly as on
        // success.
        super.onError(th);
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            mView.onInitConfig();
        }
    }

    /**
     * Returns false to the base observer's shouldHandleError check.
     */
    @Override
    public boolean shouldHandleError() {
        return false;
    }
}
