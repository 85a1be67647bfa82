/*
 * Sends a nickname change to the backend with only the name field set. UserNameSubscriber then
 * reports the response code and the requested name to the view.
 */
package app.profile.paper;

import android.app.Activity;

import app.rx.transform.RxTransforms;

import app.network.ApiClient;
import com.rendatia.android.livephoto.http.model.UpdateUserInfoReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserNamePresenter;

import app.presenter.ModulePresenter;

import io.reactivex.disposables.Disposable;

public class ProfileUserNamePresenter extends ModulePresenter implements IProfileUserNamePresenter {


    public IProfileUserNamePresenter.View mView;

    public ProfileUserNamePresenter(View mView, Activity activity) {
        this.mView = mView;
    }

    @Override
    public void setUserInfo(String name) {
        // The subscriber keeps the requested name, so the view receives what was sent rather than
        // a value read back from the server.
        UpdateUserInfoReq update = new UpdateUserInfoReq(null, name, null);
        Disposable disposable = ApiClient.Companion.getService().updateUserInfo(update)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new UserNameSubscriber(this, name));
        trackDisposable(disposable);
    }
}
