/*
 * Presenter that requests the current user's profile through UserModule, with UserInfoCallback
 * delivering the result to mView; the returned disposable is registered through addDisposable.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.ui.setting.presenter.ISetPresenter;

import app.presenter.ModulePresenter;
import app.remote.UserModule;

public class UserInfoPresenter extends ModulePresenter implements ISetPresenter {


    public ISetPresenter.View mView;

    public UserInfoPresenter(View view) {
        this.mView = view;
    }





    @Override
    public void getUserInfo() {
        //  用户信息
        addDisposable(UserModule.fetchUserInfo(UserModule.getCurrentUserId(), true, new UserInfoCallback(this)));
    }
}
