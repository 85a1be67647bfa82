/*
 * Runs keyword user searches page by page, along with follow or unfollow actions for entries in
 * the results. Searches share pageIndex with SearchUserSubscriber, which advances it after each
 * page that has data. Follows go through UserModule.followUser2 with a FollowUserSubscriber that
 * reports back to mView. Only the most recent follow request is kept in pendingRequest.
 */
package app.search.presenter;

import android.app.Activity;


import com.rendatia.android.livephoto.http.model.SearchUserListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchUserPresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.remote.UserModule;
import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class SearchUserPresenter extends ModulePresenter implements ISearchUserPresenter {
    public ISearchUserPresenter.View mView;
    public int pageIndex = 1;
    /**
     * Holds the latest follow request and is replaced on every setFollow call.
     */
    public Disposable pendingRequest;

    public SearchUserPresenter(ISearchUserPresenter.View view, Activity activity) {
        this.mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
    }

    @Override
    public void getRecommendList(boolean isFirstPage, String keyword, int style) {
        if (isFirstPage) {
            pageIndex = 1;
        }
        SearchUserListReq searchUserListReq = new SearchUserListReq(keyword, pageIndex);
        trackDisposable(ApiClient.Companion.getService().getSearchUserList(searchUserListReq).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new SearchUserSubscriber(this)));
    }

    @Override
    public void setFollow(int pos, SearchUserInfo data, boolean isFollow) {
        // The previous follow subscription is passed to removeDisposable before a new one starts,
        // so quick repeated taps leave only the newest request in pendingRequest.
        removeDisposable(pendingRequest);
        // data must not be null, since its id is read here. pos and data are only carried through
        // to the view callback.
        pendingRequest = UserModule.followUser2(data.getId(), isFollow, new FollowUserSubscriber(this, isFollow, pos, data));
        addDisposable(pendingRequest);
    }
}
