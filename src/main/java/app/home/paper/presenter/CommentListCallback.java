/*
 * Handles one page of comments fetched by PaperCommentPresenter.getData and forwards it to the
 * comment view with the end flag and the page counter. A missing payload and a failed request both
 * end in the view's onLoadMoreError.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.syvitia.im.core.module.model.GetCommentListResp;

import app.rx.observer.BaseResponseObserver;

public class CommentListCallback extends BaseResponseObserver<GetCommentListResp> {

    public final PaperCommentPresenter presenter;

    public CommentListCallback(PaperCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<GetCommentListResp> response) {
        // Advances the shared counter on every response, before the view check, so the next
        // getData call without refresh asks for the following page; after a refresh, 1 becomes 2.
        presenter.pageIndex++;
        if (presenter.mView == null) {
            return;
        }
        GetCommentListResp data = response.getData();
        if (data != null) {
            // isEnd arrives as an int, and only the value 1 counts as the last page.
            presenter.mView.onList(response.getCode(), response.getMsg(), data.isEnd() == 1, presenter.pageIndex, data.getList());
        } else {
            presenter.mView.onLoadMoreError();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IPaperCommentPresenter.View mView = presenter.mView;
        if (mView != null) {
            mView.onLoadMoreError();
        }
    }
}
