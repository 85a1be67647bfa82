/*
 * Same flow as PaperListCallback but for the user-based recommend feed chosen by type 100 in
 * PaperDetailPresenter.loadMore; the end flag is read through getIsEnd.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.RecommendData;

import java.util.List;

import app.rx.observer.BaseResponseObserver;

public class PaperRecommendCallback extends BaseResponseObserver<RecommendData> {

    public final PaperDetailPresenter presenter;

    public PaperRecommendCallback(PaperDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<RecommendData> response) {
        // Left null and false when the response has no data, so the view still gets updateView.
        List<ContentListInfo> list = null;
        boolean isEnd = false;
        RecommendData data = response.getData();
        if (data != null) {
            // Advanced only with data; e.g. page 3 with data makes the next load ask for page 4.
            presenter.pageIndex++;
            isEnd = data.getIsEnd() == 1;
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
            // A failed request reports onLoadMoreError and leaves pageIndex as it is.
            mView.onLoadMoreError();
        }
    }
}
