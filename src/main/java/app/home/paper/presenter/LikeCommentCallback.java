/*
 * Reports the outcome of liking or unliking a comment to the comment view;
 * PaperCommentPresenter.likePaperComment uses this callback for both requests.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.syvitia.im.core.module.model.CommentInfo;

import app.rx.observer.BaseResponseObserver;

public class LikeCommentCallback extends BaseResponseObserver<Object> {

    public final PaperCommentPresenter presenter;

    /**
     * Row in the view's list and the comment shown there; both are returned unchanged with the
     * result.
     */
    public final int position;
    public final CommentInfo comment;

    public LikeCommentCallback(PaperCommentPresenter presenter, int position, CommentInfo comment) {
        this.presenter = presenter;
        this.position = position;
        this.comment = comment;
    }


    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onLikeComment(response.getCode(), position, comment);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Any failure is reported as -1; the throwable's own code is not used here.
            mView.onLikeComment(-1, position, comment);
        }
    }
}
