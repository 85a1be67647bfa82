/*
 * Presenter for the crystal screen that loads the crystal balance and pages through crystal
 * history. CrystalDetailCallback appends each page to mList and advances page, so the two fields
 * are state shared with that callback. Each call builds its request and routes it through
 * resultIoMainTransformer before subscribing.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyCrystalsPresenter;

import app.network.ApiClient;
import app.presenter.ModulePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import app.rx.transform.RxTransforms;

/**
 * Description ：我的水晶列表
 */
public class MyCrystalsPresenter extends ModulePresenter implements IMyCrystalsPresenter {
    public int page = 1;
    public View mView;
    public Disposable subscription = null;
    public List<IntegralDetail> mList = new ArrayList<>();

    public MyCrystalsPresenter(View view) {
        mView = view;
    }

    @Override
    public void loadMyCrystalCount()  {
        trackDisposable(ApiClient.Companion.getService().getIntegral()
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new UserIntegralCallback(MyCrystalsPresenter.this)));
    }

    @Override
    public void loadCrystalList(boolean isFirstGet) {
        if (isFirstGet) {
            page = 1;
            // The list is cleared together with the page reset so that the callback's appends
            // start from an empty list.
            mList.clear();
        }
        // For example, after a first load and one successful reply, page is 2 and this requests
        // the second page.
        CommonListReq req = new CommonListReq(page);
        // The field keeps the last list subscription so it can be removed before the next one
        // replaces it; on the first call it is still null.
        removeDisposable(subscription);
        subscription = ApiClient.Companion.getService().getCrystalHistoryList(req)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new CrystalDetailCallback(MyCrystalsPresenter.this));
        addDisposable(subscription);
    }
}
