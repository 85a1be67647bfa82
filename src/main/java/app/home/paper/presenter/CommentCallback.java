/*
 * Receives the result of posting a new comment and reports it to the comment view of the presenter
 * that started the request. Success and failure both end in the view's onComment with a status
 * code and a comment. The view is read from the presenter when the callback runs, so nothing is
 * delivered while it is null.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommentInfo;
import com.syvitia.im.core.module.model.CommentResp;

import app.rx.observer.BaseResponseObserver;

public class CommentCallback extends BaseResponseObserver<CommentResp> {

    public final PaperCommentPresenter presenter;
    public final CommentInfo comment;

    public CommentCallback(PaperCommentPresenter presenter, CommentInfo comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onResponse(BaseResponse<CommentResp> response) {
        if (presenter.mView == null) {
            return;
        }
        CommentResp data = response.getData();
        // When the answer carries data, the server's copy of the comment is used; otherwise the
        // comment given at construction goes back unchanged.
        if (data != null) {
            presenter.mView.onComment(response.getCode(), data.getComment());
        } else {
            presenter.mView.onComment(response.getCode(), comment);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView == null) {
            return;
        }
        // -1 covers any throwable that is not a ServiceException; a ServiceException passes its
        // own code instead.
        int code = -1;
        if (e instanceof ServiceException) {
            code = ((ServiceException) e).getCode();
        }
        presenter.mView.onComment(code, comment);
    }
}
