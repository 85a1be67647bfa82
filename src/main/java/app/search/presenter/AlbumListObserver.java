/*
 * Handles a page of album search results for AlbumListPresenterImpl. A response without data is
 * sent into onError. Otherwise the presenter's page counter is advanced, and the view gets the
 * code, an end flag, the new page number, the list and the searched keyword.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetAlbumListResp;

public class AlbumListObserver extends BaseResponseObserver<GetAlbumListResp> {
    private final AlbumListPresenterImpl presenter;
    private final String keyword;

    public AlbumListObserver(AlbumListPresenterImpl presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(BaseResponse<GetAlbumListResp> resp) {
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // The counter rises before the view update, so the page number passed on is the one after
        // the page just loaded.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            // An isEnd() value of 1 becomes true; any other value becomes false.
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, presenter.pageIndex, resp.getData().getList(), keyword);
        }
    }
}
