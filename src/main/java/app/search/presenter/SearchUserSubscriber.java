/*
 * Delivers a page of user search results to the view. Both missing data and request failures go to
 * the view's onSystemError with the exception message.
 */
package app.search.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonSearchUserListResp;

import app.rx.observer.BaseResponseObserver;

public class SearchUserSubscriber extends BaseResponseObserver<CommonSearchUserListResp> {
    private final SearchUserPresenter presenter;

    public SearchUserSubscriber(SearchUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CommonSearchUserListResp> resp) {
        // Missing data is handled inline rather than through this class's onError, but with the
        // same effect: the base error handling runs, then onSystemError receives "resp.getData() =
        // null", and pageIndex stays put.
        if (resp.getData() == null) {
            Throwable e = new NullPointerException("resp.getData() = null");
            super.onError(e);
            if (presenter.mView != null) {
                presenter.mView.onSystemError(e.getMessage());
            }
            return;
        }

        // Advanced before updateView, so after page 1 loads the view is told 2.
        presenter.pageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateView(resp.getCode(),
                    resp.getData().isEnd()==1,
                    presenter.pageIndex,
                    resp.getData().getList(),
                    resp.getData().getTips());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onSystemError(e.getMessage());
        }
    }
}
