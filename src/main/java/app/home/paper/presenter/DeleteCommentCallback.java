/*
 * Reports the outcome of deleting a comment to the comment view, together with the list position
 * the deletion was requested for.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;

import app.rx.observer.BaseResponseObserver;

public class DeleteCommentCallback extends BaseResponseObserver<Object> {

    public final PaperCommentPresenter presenter;

    /**
     * Row of the comment in the view's list, returned unchanged so the view knows which entry the
     * result belongs to.
     */
    public final int position;

    public DeleteCommentCallback(PaperCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onDeleteComment(response.getCode(), position);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Any failure is reported as code -1, whatever the throwable.
            mView.onDeleteComment(-1, position);
        }
    }
}
