/*
 * Presenter that requests album lists for a keyword. It hands results to AlbumListObserver, which
 * advances the shared pageIndex and updates the view. Each request's subscription is passed to
 * trackDisposable from ModulePresenter.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;


import com.rendatia.android.livephoto.http.model.GetAlbumListReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchAlbumPresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class AlbumListPresenterImpl extends ModulePresenter implements ISearchAlbumPresenter {

    /**
     * Public so AlbumListObserver can reach the view; a null value stops view updates.
     */
    public ISearchAlbumPresenter.View mView;
    /**
     * Advanced only by AlbumListObserver after a response that carries data.
     */
    public int pageIndex = 1;

    public AlbumListPresenterImpl(ISearchAlbumPresenter.View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }


    @Override
    public void getRecommendList(boolean isReset, String keyword, int size) {
        if (isReset) {
            // A reset sets the counter to 0, so the next successful response raises it to 1.
            pageIndex = 0;
        }
        // The keyword also goes to the observer, which passes it back to the view with the
        // results.
        Disposable disposable = ApiClient.Companion.getService().getAlbumList(new GetAlbumListReq(size, keyword, 50))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new AlbumListObserver(this, keyword));
        trackDisposable(disposable);
    }
}
