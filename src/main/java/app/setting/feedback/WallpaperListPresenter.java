/*
 * Presenter for the list of the user's uploaded wallpapers that requests one page at a time.
 * WallpaperListCallback advances pageIndex after each successful page, so consecutive getList
 * calls walk through the pages.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.ui.setting.presenter.IManagePublishPresenter;

import app.network.ApiClient;
import app.presenter.ModulePresenter;

import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

/**
 * Description ：我上传的壁纸列表
 */
public class WallpaperListPresenter extends ModulePresenter implements IManagePublishPresenter {
    public int pageIndex = 1;
    public View mView;

    public WallpaperListPresenter(View view) {
        mView = view;
    }

    @Override
    public void getList(boolean isFirstGet) {
        if (isFirstGet) {
            // A first load starts again from page 1; later calls reuse the page already advanced
            // by the callback.
            pageIndex = 1;
        }
        CommonListReq req = new CommonListReq(pageIndex);
        Disposable subscription = ApiClient.Companion.getService().getOwnPaperList(req)
                .compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new WallpaperListCallback(this));
        // The subscription is only tracked, not kept in a field, so overlapping calls can each
        // deliver a page.
        trackDisposable(subscription);
    }
}
