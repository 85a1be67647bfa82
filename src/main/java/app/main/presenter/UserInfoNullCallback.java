/*
 * Checks the user-info response requested by MainPresenter.initUserInfo. It turns a response
 * without data into a NullPointerException in its own onError; a response with data needs nothing
 * further.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetUserInfoResp;

import app.rx.observer.BaseResponseObserver;

public class UserInfoNullCallback extends BaseResponseObserver<GetUserInfoResp> {

    public UserInfoNullCallback(MainPresenter mainPresenter) {
    }

    @Override
    public void onResponse(BaseResponse<GetUserInfoResp> resp) {
        if (resp.getData() == null) {
            // Calling this.onError uses the inherited error handling, because this class does not
            // override it.
            this.onError(new NullPointerException("resp.getData() = null"));
        }
    }

}
