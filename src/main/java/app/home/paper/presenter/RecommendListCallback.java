/*
 * Completes a HomeRecommendPresenter.getData request. Pages with data are appended to the
 * presenter's recommendList and advance its pageIndex before the view is told. The refresh flag
 * captured at request time is passed through, so the view can tell a reload from a next page.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeRecommendPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.RecommendData;

import java.util.List;

import app.rx.observer.BaseResponseObserver;
import app.billing.AppPrefs;

public class RecommendListCallback extends BaseResponseObserver<RecommendData> {

    public final HomeRecommendPresenter presenter;
    public final boolean refresh;

    public RecommendListCallback(HomeRecommendPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseResponse<RecommendData> response) {
        // Defaults kept when the payload is missing: the view gets a null list and the page
        // counter stays put.
        boolean isEnd = false;
        List<ContentListInfo> list = null;
        RecommendData data = response.getData();
        if (data != null) {
            isEnd = data.getIsEnd() == 1;
            list = data.getList();
            // Appended before the view call, so getList already includes this page when the view
            // reacts.
            presenter.recommendList.addAll(list);
            presenter.pageIndex++;
            // Each page with data also writes to the preferences under the home-recommend key.
            AppPrefs.putPocketLiveValue(presenter.getAppContext(), "key_wallpaper_home_recommend", "");
        }
        IHomeRecommendPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Passes the already advanced page, so after loading page 1 the view receives 2.
            mView.updateView(response.getCode(), response.getMsg(), isEnd, presenter.pageIndex, list, refresh);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // -1 for anything that is not a ServiceException; otherwise the service's own code.
        int code = -1;
        if (e instanceof ServiceException) {
            code = ((ServiceException) e).getCode();
        }

        IHomeRecommendPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onSystemError(code);
        }
    }
}
