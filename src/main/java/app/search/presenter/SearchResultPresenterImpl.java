/*
 * Presenter for search results, split into user, wallpaper, tag and album sections plus follow
 * toggling. The user, wallpaper and tag loaders each send their own page counter and rely on
 * UserListObserver, VideoListObserver and TagListObserver to advance it after a page with data.
 * The album loader always requests page 1. Follow requests go through UserModule and report
 * through FollowObserver.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.remote.UserModule;


import com.rendatia.android.livephoto.http.model.GetAlbumListReq;
import com.rendatia.android.livephoto.http.model.SearchTagListReq;
import com.rendatia.android.livephoto.http.model.SearchUserListReq;
import com.rendatia.android.livephoto.http.model.SearchWallpaperListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchResultPresenter;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class SearchResultPresenterImpl extends ModulePresenter implements ISearchResultPresenter {

    /**
     * Public so all five observers can read it; each skips its view update when it is null.
     */
    public ISearchResultPresenter.View mView;
    /**
     * Each counter starts at 1, is reset to 1 by its own loader when isReset is true, and is
     * raised only by its own observer, so the sections page independently.
     */
    public int tagPageIndex = 1;
    public int videoPageIndex = 1;
    public int userPageIndex = 1;
    /**
     * The latest follow subscription, kept so the next setFollow can hand it to removeDisposable.
     */
    public Disposable followDisposable;

    public SearchResultPresenterImpl(ISearchResultPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void getRecommendUserList(boolean isReset, String keyword, int limit) {
        if (isReset) {
            userPageIndex = 1;
        }
        // For example, after two successful loads userPageIndex is 3; getRecommendUserList(true,
        // ...) sends page 1, and the response moves it to 2.
        Disposable disposable = ApiClient.Companion.getService().getSearchUserList(new SearchUserListReq(keyword, userPageIndex))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new UserListObserver(this));
        trackDisposable(disposable);

    }

    @Override
    public void getRecommendVideoList(boolean isReset, String type, int limit) {
        if (isReset) {
            videoPageIndex = 1;
        }
        // The wallpaper search is keyed by type; VideoListObserver raises videoPageIndex when a
        // page with data arrives.
        Disposable disposable = ApiClient.Companion.getService().getSearchWallpaperList(new SearchWallpaperListReq(type, videoPageIndex))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new VideoListObserver(this));
        trackDisposable(disposable);
    }

    @Override
    public void getRecommendTagList(boolean isReset, String keyword, int limit) {
        if (isReset) {
            tagPageIndex = 1;
        }
        // The tag search sends tagPageIndex; TagListObserver advances it and passes the response's
        // tips to the view.
        Disposable disposable = ApiClient.Companion.getService().getSearchTagList(new SearchTagListReq(keyword, tagPageIndex)).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new TagListObserver(this));
        trackDisposable(disposable);

    }

    @Override
    public void getSearchAlbumListList(boolean isReset, String keyword, int limit) {

        // Sends page 1 with the keyword and a fixed final argument of 2; no album page counter
        // exists.
        Disposable subscribeWith = ApiClient.Companion.getService().getAlbumList(new GetAlbumListReq(1, keyword, 2)).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new SearchAlbumObserver(this, keyword));
        trackDisposable(subscribeWith);
    }

    @Override
    public void setFollow(int position, SearchUserInfo userInfo, boolean isFollow) {
        // The previous subscription goes to removeDisposable before the field is overwritten, so
        // followDisposable refers only to the latest request. On the first call the value passed
        // is null.
        removeDisposable(followDisposable);
        // userInfo must be non-null, since getId is called on it before the request is made.
        followDisposable = UserModule.followUser2(userInfo.getId(), isFollow, new FollowObserver(this, isFollow, position, userInfo));
        addDisposable(followDisposable);
    }
}
