/*
 * Handles one page of the follow list (type 0) or the fans list (any other type) for
 * ProfileFollowPresenter. On success it moves that list's page counter forward, then gives the
 * view the code, the end flag, the new counter and the items.
 */
package app.profile.paper;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonUserListResp;

import app.rx.observer.BaseResponseObserver;

public class FollowListSubscriber extends BaseResponseObserver<CommonUserListResp> {

    public final ProfileFollowPresenter presenter;
    public final int type;

    public FollowListSubscriber(ProfileFollowPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(BaseResponse<CommonUserListResp> resp) {
        // Null data goes through the base error handling and the view's system error, and the page
        // counter stays unchanged.
        if (resp.getData() == null) {
            Exception e = new NullPointerException("resp.getData() = null");
            super.onError(e);
            if (presenter.mView != null) {
                presenter.mView.onSystemError(e.getMessage());
            }
            return;
        }
        if (type == 0) {
            // The counter moves forward only on success. Starting from 1, the first page makes it
            // 2, and that value is what the view receives and what the next non-refresh request
            // asks for.
            presenter.followPage++;
        } else {
            presenter.fansPage++;
        }
        if (presenter.mView != null) {
            int page = type == 0 ? presenter.followPage : presenter.fansPage;
            // The list is over only when isEnd equals 1.
            presenter.mView.updateView(resp.getCode(), resp.getData().isEnd() == 1, page, resp.getData().getList());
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
