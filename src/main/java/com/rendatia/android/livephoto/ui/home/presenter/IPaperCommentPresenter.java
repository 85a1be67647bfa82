/*
 * Declares comment operations on a paper: paged listing, posting, retrying, deleting and liking,
 * with View callbacks that report each outcome by error code.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.CommentInfo;

import java.util.List;

public interface IPaperCommentPresenter extends ILifePresenter {

    void getData(long paperId, boolean isFirst);

    void commentPaper(String content, long paperId, CommentInfo info);

    /**
     * Retry, delete and like take a list position, and their View callbacks hand that position
     * back with the result.
     */
    void retryCommentPaper(int position, String content, long paperId, CommentInfo commentInfo);

    void deletePaperComment(int position,long commentId, long paperId);

    void likePaperComment(int position,long commentId, long paperId, boolean isLike, CommentInfo info);

    interface View {
        void onList(int errCode, String errMsg, boolean isRefresh, int pageIndex, List<CommentInfo> list);

        void onComment(int errCode, CommentInfo info);

        void onRetryComment(int errCode, CommentInfo info, int position);

        void onDeleteComment(int errCode, int position);

        void onLikeComment(int errCode, int position, CommentInfo info);

        /**
         * onLoadMoreError takes no arguments, separate from the error code that onList carries.
         */
        void onLoadMoreError();
    }
}
