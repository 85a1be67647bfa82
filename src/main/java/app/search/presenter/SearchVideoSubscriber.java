/*
 * Feeds one page of wallpaper search results from SearchVideoPresenterImpl's request back to its
 * view and advances that presenter's pageIndex.
 */
package app.search.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

import app.rx.observer.BaseResponseObserver;

public class SearchVideoSubscriber extends BaseResponseObserver<GetWallpaperListResp> {
    private final SearchVideoPresenterImpl presenter;

    public SearchVideoSubscriber(SearchVideoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> resp) {
        // Null data is treated as an error through the inherited onError, which skips both the
        // page increment and the view update.
        if (resp.getData() == null) {
            onError(new NullPointerException("resp.getData() = null"));
            return;
        }
        // The view receives the incremented value, which is the page the next request should ask
        // for.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateView(resp.getCode(),
                    resp.getData().isEnd()==1,
                    presenter.pageIndex,
                    resp.getData().getList(),
                    resp.getData().getTips()
            );
        }
    }
}
