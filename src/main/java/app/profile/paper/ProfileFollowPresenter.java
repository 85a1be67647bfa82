/*
 * Loads paged follow and fans lists and sends follow or unfollow requests. Results reach the view
 * through FollowListSubscriber and FollowUserSubscriber. The page counters are kept here and moved
 * forward by FollowListSubscriber after each successful page.
 */
package app.profile.paper;

import app.remote.UserModule;
import app.rx.transform.RxTransforms;

import app.network.ApiClient;
import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IProfileFollowPresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.presenter.ModulePresenter;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public class ProfileFollowPresenter extends ModulePresenter implements IProfileFollowPresenter {


    public IProfileFollowPresenter.View mView;
    /**
     * Each counter holds the next page to request for its list, starting at 1.
     */
    public int followPage = 1;
    public int fansPage = 1;

    public ProfileFollowPresenter(View view) {
        this.mView = view;
    }

    @Override
    public void getFollowers(boolean showWaitDlg, int type, int pageNo) {
        // A call that shows the wait dialog works as a refresh and resets only the chosen list's
        // counter to 1 before requesting.
        if (showWaitDlg) {
            if (type == 0) {
                followPage = 1;
            } else {
                fansPage = 1;
            }
        }
        // The follow-list request is always built first. Type 1 replaces it with the fans list,
        // and any other type keeps the follow list.
        Observable ob1 = ApiClient.Companion.getService().getFollowList(new CommonListReq(followPage));
        Observable obs = ob1;
        if (type == 1) {
            obs = ApiClient.Companion.getService().getFansList(new CommonListReq(fansPage));
        }
        Disposable disposable = (Disposable) obs
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new FollowListSubscriber(this, type));
        trackDisposable(disposable);
    }

    @Override
    public void setFollow(int position, SearchUserInfo userInfo, boolean isFollow) {

        // Sends the request for the user's id through UserModule. The subscriber carries the
        // action, position and user back to the view.
        Disposable disposable = UserModule.followUser2(userInfo.getId(), isFollow, new FollowUserSubscriber(this, isFollow, position, userInfo));
        trackDisposable(disposable);
    }

}
