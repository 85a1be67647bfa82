/*
 * Reports the result of resending a comment, started by PaperCommentPresenter.retryCommentPaper,
 * to the comment view's onRetryComment together with the row position. Success and failure use the
 * same view call and differ only in the code and in which comment is passed.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.syvitia.im.core.module.model.CommentInfo;
import com.syvitia.im.core.module.model.CommentResp;

import app.rx.observer.BaseResponseObserver;

/**
 * Works like CommentCallback but for resending a comment that is already shown. position
 * identifies that row; the server's copy, as sent, replaces the local one when the answer has it.
 */
public class RetryCommentCallback extends BaseResponseObserver<CommentResp> {

    public final PaperCommentPresenter presenter;
    public final CommentInfo comment;
    public final int position;


    public RetryCommentCallback(PaperCommentPresenter presenter, CommentInfo comment, int position) {
        this.presenter = presenter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse<CommentResp> response) {
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            // Falls back to the local comment when the answer carries no data.
            mView.onRetryComment(response.getCode(), response.getData() != null ? response.getData().getComment() : comment, position);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView == null) {
            return;
        }
        // A ServiceException supplies its own code; any other throwable becomes -1, and the local
        // comment goes back unchanged.
        int code = -1;
        if (e instanceof ServiceException) {
            code = ((ServiceException) e).getCode();
        }
        presenter.mView.onRetryComment(code, comment, position);
    }
}
