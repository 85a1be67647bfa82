/*
 * Passes the user's crystal balance to the crystal view when a payload arrives; a missing payload
 * or a detached view skips the update.
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyCrystalsPresenter;
import com.syvitia.im.core.module.model.UserIntegral;

public class UserIntegralCallback extends BaseResponseObserver<UserIntegral> {
    public final MyCrystalsPresenter presenter;

    public UserIntegralCallback(MyCrystalsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResponse(BaseResponse<UserIntegral> response) {
        UserIntegral data = response.getData();
        IMyCrystalsPresenter.View mView = presenter.mView;
        if (mView != null && data != null) {
            mView.onUpdateMyCrystalCount(data.crystal);
        }
    }

    /**
     * This overrides the base observer's default, and there is no onError override, so failures
     * get no view callback here.
     */
    @Override
    public boolean shouldShowGlobalError() {
        return false;
    }
}
