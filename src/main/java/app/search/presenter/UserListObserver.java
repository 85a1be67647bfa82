/*
 * Handles a page of user search results for SearchResultPresenterImpl. Success raises
 * userPageIndex and passes the code, end flag, new page number, list and tips to the view. Missing
 * data and errors both end in onSystemError with the exception's message.
 */
package app.search.presenter;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonSearchUserListResp;

public class UserListObserver extends BaseResponseObserver<CommonSearchUserListResp> {
    private final SearchResultPresenterImpl presenter;

    public UserListObserver(SearchResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CommonSearchUserListResp> resp) {
        if (resp.getData() == null) {
            Throwable e = new NullPointerException("resp.getData() = null");
            // Calling the base onError, not this override, makes onSystemError fire once rather
            // than twice when data is missing.
            super.onError(e);
            if (presenter.mView != null) {
                presenter.mView.onSystemError(e.getMessage());
            }
            return;
        }
        // userPageIndex moves only here, so after a failure the next load without a reset requests
        // the same page.
        presenter.userPageIndex++;
        if (presenter.mView != null) {
            presenter.mView.updateUserView(resp.getCode(), resp.getData().isEnd() == 1, presenter.userPageIndex, resp.getData().getList(), resp.getData().getTips());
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
