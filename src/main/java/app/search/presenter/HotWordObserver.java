/*
 * Receives the hot-word list for SearchPresenterImpl and stores it as JSON in app preferences
 * under "key_search_hot_word", using the presenter's activity. It then passes the code and list to
 * the view. Missing data goes to onError, and nothing is stored.
 */
package app.search.presenter;

import app.billing.AppPrefs;
import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.HotWordResp;
import com.syvitia.im.core.utils.GsonUtil;

public class HotWordObserver extends BaseResponseObserver<HotWordResp> {
    private final SearchPresenterImpl presenter;

    public HotWordObserver(SearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<HotWordResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // The list is saved before the view check, so it is stored even when the view field is
        // null.
        AppPrefs.putPocketLiveValue(presenter.activity, "key_search_hot_word", GsonUtil.gson.toJson(resp.getData().getList()));
        if (presenter.mView != null) {
            presenter.mView.onHotWord(resp.getCode(), resp.getData().getList());
        }
    }
}
