/*
 * Handles a page of wallpapers related to one paper, requested by PaperDetailPresenter.loadMore
 * with type 121, and feeds it to the detail view.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.GetWallpaperListResp;

import java.util.List;

import app.rx.observer.BaseResponseObserver;

public class PaperListCallback extends BaseResponseObserver<GetWallpaperListResp> {

    public final PaperDetailPresenter presenter;

    public PaperListCallback(PaperDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetWallpaperListResp> response) {
        // Defaults sent when the payload is missing: not at the end and a null list.
        boolean isEnd = false;
        List<ContentListInfo> list = null;

        GetWallpaperListResp data = response.getData();
        if (data != null) {
            // The counter moves only when data arrived, so a response without data makes the next
            // call ask for the same page again.
            presenter.pageIndex++;
            isEnd = data.isEnd() == 1;
            list = data.getList();
        }
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.updateView(isEnd, list);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Failures go to onLoadMoreError instead of updateView.
            mView.onLoadMoreError();
        }
    }
}
