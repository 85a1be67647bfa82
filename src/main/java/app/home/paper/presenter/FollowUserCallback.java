/*
 * Carries the arguments of a follow or unfollow request made by PaperDetailPresenter.followUser
 * and hands them back to the detail view with the result code. Success and failure call the same
 * view method, so the view tells them apart only by code.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.rx.observer.BaseResponseObserver;

public class FollowUserCallback extends BaseResponseObserver<Object> {

    public final PaperDetailPresenter presenter;

    /**
     * True for follow, false for unfollow; echoed back unchanged with position, item and userId.
     */
    public final boolean follow;
    public final int position;
    public final ContentListInfo item;
    public final long userId;

    public FollowUserCallback(PaperDetailPresenter presenter, boolean follow, int position, ContentListInfo item, long userId) {
        this.presenter = presenter;
        this.follow = follow;
        this.position = position;
        this.item = item;
        this.userId = userId;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onFollowUser(response.getCode(), follow, position, item, userId);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperDetailPresenter.View mView = presenter.mView;
        if (mView != null) {
            // The failure code comes from the inherited getErrorCode rather than a fixed value.
            mView.onFollowUser(getErrorCode(e), follow, position, item, userId);
        }
    }
}
