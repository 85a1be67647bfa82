/*
 * Delivers a page of recommended users to the followed-tab view and advances
 * HomeFollowedPresenter.recPage on success. A response with no data is passed to the base error
 * handling as a NullPointerException. It is then reported the same way as an error: code -1, not
 * at end, and a null list.
 */
package app.home.paper.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.syvitia.im.core.module.model.CommonUserListResp;

import app.rx.observer.BaseResponseObserver;

public class RecUserListObserver extends BaseResponseObserver<CommonUserListResp> {
    public final HomeFollowedPresenter presenter;

    public RecUserListObserver(HomeFollowedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<CommonUserListResp> response) {
        if (response.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            if (presenter.mView != null) {
                presenter.mView.onUpdateRecUserList(-1, false, presenter.recPage, null);
            }
            return;
        }
        // This check comes after the no-data case, so recPage is not advanced when no view is
        // attached.
        if (presenter.mView == null) {
            return;
        }
        // 成功
        presenter.recPage++;
        CommonUserListResp data = response.getData();
        presenter.mView.onUpdateRecUserList(response.getCode(), data.isEnd() == 1, presenter.recPage, data.getList());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.onUpdateRecUserList(-1, false, presenter.recPage, null);
        }
    }
}
