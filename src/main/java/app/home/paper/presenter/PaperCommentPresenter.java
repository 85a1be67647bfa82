/*
 * Drives the comment screen of one wallpaper. Each public method builds a request, sends it
 * through the API service with the IO-to-main transformer, subscribes a callback that reports to
 * mView, and passes the subscription to trackDisposable. The callbacks read mView, and for the
 * list also pageIndex, directly from this presenter.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.CancelLikeCommentReq;
import com.rendatia.android.livephoto.http.model.CommentReq;
import com.rendatia.android.livephoto.http.model.DeleteCommentReq;
import com.rendatia.android.livephoto.http.model.GetCommentListReq;
import com.rendatia.android.livephoto.http.model.LikeCommentReq;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.syvitia.im.core.module.model.CommentInfo;

import io.reactivex.disposables.Disposable;
import app.network.ApiClient;
import app.presenter.ModulePresenter;
import io.reactivex.Observable;
import app.rx.transform.RxTransforms;

public class PaperCommentPresenter extends ModulePresenter implements IPaperCommentPresenter {

    /**
     * Next page to request; reset to 1 by a refreshing getData and advanced by CommentListCallback
     * on each response.
     */
    public int pageIndex = 1;
    /**
     * Every callback reads this when it finishes and drops its result while it is null.
     */
    public IPaperCommentPresenter.View mView;


    public PaperCommentPresenter(IPaperCommentPresenter.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(long paperId, boolean refresh) {
        // Only a refresh resets the counter; otherwise the page left by the last response is used,
        // e.g. 3 after two loads.
        if (refresh) {
            pageIndex = 1;
        }
        GetCommentListReq getCommentListReq = new GetCommentListReq(paperId, pageIndex);
        Disposable d = ApiClient.Companion.getService().getCommentList(getCommentListReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new CommentListCallback(this));
        trackDisposable(d);
    }

    @Override
    public void likePaperComment(int position, long paperId, long commentId, boolean like, CommentInfo comment) {
        // Raw type because the like or cancel call is chosen at run time, which is also why the
        // subscribeWith result needs a cast.
        Observable apiObservable;
        if (like) {
            LikeCommentReq likeCommentReq = new LikeCommentReq(commentId, paperId);
            apiObservable = ApiClient.Companion.getService().likeComment(likeCommentReq);
        } else {
            CancelLikeCommentReq cancelLikeCommentReq = new CancelLikeCommentReq(commentId, paperId);
            apiObservable = ApiClient.Companion.getService().cancelLikeComment(cancelLikeCommentReq);
        }
        // Both branches share one callback, so the view gets the same onLikeComment call for a
        // like and an unlike.
        Disposable d = (Disposable) apiObservable.compose(RxTransforms.resultIoMainTransformer()).subscribeWith(new LikeCommentCallback(this, position, comment));
        trackDisposable(d);
    }

    @Override
    public void deletePaperComment(int position, long paperId, long commentId) {
        DeleteCommentReq deleteCommentReq = new DeleteCommentReq(commentId, paperId);
        Disposable d = ApiClient.Companion.getService().deleteComment(deleteCommentReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new DeleteCommentCallback(this, position));
        trackDisposable(d);
    }

    @Override
    public void commentPaper(String text, long paperId, CommentInfo comment) {
        // The comment passed in goes only to the callback, which returns it when the answer lacks
        // the server's copy or the request fails.
        CommentReq commentReq = new CommentReq(paperId, text);
        Disposable d = ApiClient.Companion.getService().comment(commentReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new CommentCallback(this, comment));
        trackDisposable(d);
    }

    @Override
    public void retryCommentPaper(int position, String text, long paperId, CommentInfo comment) {
        // Same request as commentPaper; only the callback differs, carrying the row position of
        // the existing entry.
        CommentReq commentReq = new CommentReq(paperId, text);
        Disposable d = ApiClient.Companion.getService().comment(commentReq).compose(RxTransforms.resultIoMainTransformer())
                .subscribeWith(new RetryCommentCallback(this, comment, position));
        trackDisposable(d);
    }
}
