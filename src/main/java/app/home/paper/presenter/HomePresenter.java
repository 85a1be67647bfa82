/*
 * Asks the server how many new wallpapers there are and gives the answer to the home view through
 * NewPaperCountObserver; ModulePresenter tracks the request for disposal.
 */
package app.home.paper.presenter;

import android.app.Activity;

import com.rendatia.android.livephoto.http.model.GetNewPaperCountReq;
import com.rendatia.android.livephoto.ui.home.presenter.IHomePresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.network.ApiClient;
import app.rx.transform.RxTransforms;
import app.presenter.ModulePresenter;

public class HomePresenter extends ModulePresenter implements IHomePresenter {
    public IHomePresenter.View mView;

    public HomePresenter(View view, Activity activity) {
        mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
    }

    @Override
    public void requestNewPaperCount(int categoryId) {
        // The request is always built with an empty string, whatever categoryId is passed.
        trackDisposable(ApiClient.Companion.getService()
                .getNewPaperCount(new GetNewPaperCountReq(""))
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new NewPaperCountObserver(this))
        );
    }
}
