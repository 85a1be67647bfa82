/*
 * Turns one page of tag search results into a view update and advances the presenter's page
 * counter on the way.
 */
package app.search.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonSearchTagListResp;

import app.rx.observer.BaseResponseObserver;

public class SearchTagSubscriber extends BaseResponseObserver<CommonSearchTagListResp> {
    private final SearchTagPresenter presenter;

    public SearchTagSubscriber(SearchTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CommonSearchTagListResp> resp) {
        // A response without data takes the error path instead, so pageIndex is not advanced and
        // the view gets no update from here.
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // Incremented before updateView, so the view receives the number of the next page to load,
        // not the one just shown.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            // isEnd() is an int flag, and only the value 1 counts as the last page.
            presenter.mView.updateView(resp.getCode(),
                    resp.getData().isEnd()==1,
                    presenter.pageIndex,
                    resp.getData().getList(),
                    resp.getData().getTips());
        }
    }
}
