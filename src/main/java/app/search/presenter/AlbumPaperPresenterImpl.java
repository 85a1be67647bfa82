/*
 * Presenter for an album's wallpaper list and for liking or unliking the album. getList sends the
 * current pageIndex and relies on AlbumPaperListObserver to advance it after each page that
 * carries data. albumLike picks one of two endpoints and reports through AlbumLikeObserver. Both
 * subscriptions go to trackDisposable.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;


import com.rendatia.android.livephoto.http.model.AlbumLikeReq;
import com.rendatia.android.livephoto.http.model.GetAlbumPaperListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchAlbumPaperPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class AlbumPaperPresenterImpl extends ModulePresenter implements ISearchAlbumPaperPresenter {

    /**
     * Public so both observers can read it; each checks it for null before updating.
     */
    public ISearchAlbumPaperPresenter.View mView;
    /**
     * Starts at 1 and is set back to 1 by getList(true). For example, after pages 1 and 2 load it
     * is 3, and a reset sends page 1 again.
     */
    public int pageIndex = 1;

    public AlbumPaperPresenterImpl(ISearchAlbumPaperPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    /**
     * Only the endpoint differs between the two branches; the same request type, transform and
     * observer type handle either one.
     */
    @Override
    public void albumLike(long id, int likeStatus) {
        // likeStatus 1 likes the album, anything else cancels the like
        Disposable disposable = (likeStatus == 1
                ? ApiClient.Companion.getService().albumLike(new AlbumLikeReq(id))
                : ApiClient.Companion.getService().albumCancelLike(new AlbumLikeReq(id)))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new AlbumLikeObserver(this, likeStatus));
        trackDisposable(disposable);
    }

    @Override
    public void getList(boolean isReset, long albumId) {
        if (isReset) {
            pageIndex = 1;
        }
        // The request carries the current pageIndex and albumId, with the middle argument fixed at
        // 0.
        Disposable subscribeWith =
                ApiClient.Companion.getService().getAlbumPaperList(new GetAlbumPaperListReq(pageIndex, 0, albumId)).compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new AlbumPaperListObserver(this));
        trackDisposable(subscribeWith);
    }
}
