/*
 * Changes the user's avatar. It either uploads a new image through the inherited Firebase flow and
 * saves the resulting path, or saves a given head value directly. In both cases UserHeadSubscriber
 * reports the response code and the joined URL to the view.
 */
package app.profile.paper;

import android.app.Activity;

import app.rx.transform.RxTransforms;

import app.network.ApiClient;
import com.rendatia.android.livephoto.http.model.UpdateUserInfoReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileUserEditPresenter;

import io.reactivex.disposables.Disposable;

public class ProfileUserEditPresenter extends BaseFileUploadPresenter implements IProfileUserEditPresenter {


    /**
     * Holds the same view as the base field, typed for the edit screen, so UserHeadSubscriber can
     * call updateHead on it.
     */
    public IProfileUserEditPresenter.View mView;

    public ProfileUserEditPresenter(IProfileUserEditPresenter.View mView, Activity act) {
        super(mView, act);
        this.mView = mView;
    }

    @Override
    public void saveHeadUrl(String head, String url) {
        // Only the head field is sent; the other two fields are null. The view later receives url
        // followed by head, joined with no separator.
        UpdateUserInfoReq update = new UpdateUserInfoReq(head, null, null);
        Disposable disposable = ApiClient.Companion.getService().updateUserInfo(update)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new UserHeadSubscriber(this, url, head));
        trackDisposable(disposable);
    }

    @Override
    public void onUploadSucceed(String userhead, String urlPrefix) {
        // userhead is the storage path without a prefix. The subscriber prepends urlPrefix, so the
        // view gets domain + env + path + name.
        UpdateUserInfoReq update = new UpdateUserInfoReq(userhead, null, null);
        Disposable disposable = ApiClient.Companion.getService().updateUserInfo(update)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new UserHeadSubscriber(this, urlPrefix, userhead));
        trackDisposable(disposable);
    }
}
