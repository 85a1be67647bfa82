/*
 * Handles a page of tag search results for SearchResultPresenterImpl. Missing data goes to
 * onError. Otherwise tagPageIndex is raised, and the view gets the code, end flag, new page
 * number, list and the response's tips.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonSearchTagListResp;

public class TagListObserver extends BaseResponseObserver<CommonSearchTagListResp> {
    private final SearchResultPresenterImpl presenter;

    public TagListObserver(SearchResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CommonSearchTagListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // Raised before updateTagView, so after page 1 the view is told 2, the page the next
        // request without a reset will ask for.
        presenter.tagPageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateTagView(resp.getCode(), resp.getData().isEnd() == 1, presenter.tagPageIndex, resp.getData().getList(), resp.getData().getTips());
        }
    }
}
