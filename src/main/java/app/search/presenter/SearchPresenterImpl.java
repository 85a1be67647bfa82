/*
 * Presenter for the search entry screen. Of its three overridden methods, only getHotWord issues a
 * request; it hands the result to HotWordObserver, which stores the list and updates the view.
 */
package app.search.presenter;

import android.app.Activity;

import app.network.ApiClient;
import app.presenter.ModulePresenter;
import app.remote.UserModule;


import com.rendatia.android.livephoto.http.model.HotWordReq;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchPresenter;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public class SearchPresenterImpl extends ModulePresenter implements ISearchPresenter {

    public ISearchPresenter.View mView;
    /**
     * Public because HotWordObserver reads it as the context for writing preferences.
     */
    public Activity activity;

    public SearchPresenterImpl(ISearchPresenter.View view, Activity mActivity) {
        mView = view;
        activity = mActivity;
        String.valueOf(UserModule.getCurrentUserId());
    }


    @Override
    public void getRecommendList(boolean isReset) {

    }

    @Override
    public void getLocalHistoryWord() {
    }

    @Override
    public void getHotWord() {
        // HotWordReq is built from an empty string and 0, and the response is not paged, so no
        // counter is kept or reset.
        Disposable disposable = ApiClient.Companion.getService().getHotWord(new HotWordReq("", 0))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new HotWordObserver(this));
        trackDisposable(disposable);
    }
}
