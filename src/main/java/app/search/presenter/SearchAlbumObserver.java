/*
 * Passes album search results to SearchResultPresenterImpl's view together with the searched
 * keyword. It keeps no page state, and the page number handed to the view is the constant 1.
 * Missing data goes to onError.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetAlbumListResp;

public class SearchAlbumObserver extends BaseResponseObserver<GetAlbumListResp> {
    private final SearchResultPresenterImpl presenter;
    private final String keyword;

    public SearchAlbumObserver(SearchResultPresenterImpl presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;

    }

    @Override
    public void onResponse(BaseResponse<GetAlbumListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        if (presenter.mView != null) {
            // An isEnd() value of 1 maps to true.
            presenter.mView.updateAlbumView(resp.getCode(), resp.getData().isEnd() == 1, 1, resp.getData().getList(), keyword);
        }
    }
}
