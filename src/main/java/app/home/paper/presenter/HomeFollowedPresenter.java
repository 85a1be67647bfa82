/*
 * Drives the followed tab: it loads followed wallpapers page by page, loads recommended users page
 * by page, and sends follow or unfollow requests. Each request is tracked through the
 * ModulePresenter disposable helpers. An observer answers each request, reads and advances this
 * presenter's public page counters, and calls back into mView. Wallpaper pages use pageIndex and
 * recommended users use recPage; both start at 1.
 */
package app.home.paper.presenter;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeFollowedPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.billing.AppPrefs;
import app.network.ApiClient;
import app.remote.UserModule;
import app.rx.transform.RxTransforms;
import app.presenter.ModulePresenter;

public class HomeFollowedPresenter extends ModulePresenter implements IHomeFollowedPresenter {
    /**
     * The next wallpaper page to request; FollowedPaperObserver increments it after each page that
     * has data.
     */
    public int pageIndex = 1;
    public List<ContentListInfo> list = new ArrayList<>();
    public IHomeFollowedPresenter.View mView;
    public Activity activity;
    public Disposable disposable;

    /**
     * The next recommended-user page; RecUserListObserver increments it after each successful
     * response.
     */
    public int recPage = 1;


    public HomeFollowedPresenter(View view, Activity activity) {
        mView = view;
        this.activity = activity;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getData(boolean isRefresh, Activity activity) {
        // A refresh restarts at page 1 and blanks the cached followed list before the first page
        // is requested.
        if (isRefresh) {
            pageIndex = 1;
            String key = "key_wallpaper_home_follow";
            AppPrefs.putPocketLiveValue(activity, key, "");
        }
        trackDisposable(ApiClient.Companion.getService()
                .getFollowPaperList(new CommonListReq(pageIndex))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new FollowedPaperObserver(this))
        );
    }

    @Override
    public List<ContentListInfo> getList() {
        return list;
    }

    @Override
    public void getRecUserList(boolean isRefresh) {
        if (isRefresh) {
            recPage = 1;
        }
        CommonListReq req = new CommonListReq(recPage);

        trackDisposable(ApiClient.Companion.getService()
                .getRecUserList(req)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new RecUserListObserver(this))
        );
    }

    @Override
    public void setFollow(int pos, SearchUserInfo user, boolean isFollow) {
        // Only the latest follow request is held. The previous request's disposable goes to
        // removeDisposable before the new one is stored and added.
        removeDisposable(disposable);
        disposable = UserModule.followUser2(user.getId(), isFollow, new FollowUserObserver(this, isFollow, pos, user));
        addDisposable(disposable);
    }

}
