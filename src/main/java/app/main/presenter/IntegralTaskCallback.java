/*
 * Handles the integral task list response. Missing data is routed into the error path and to the
 * presenter's onSystemError; otherwise the task list, its end flag and the response code go to the
 * view.
 */
package app.main.presenter;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.syvitia.im.core.module.model.TaskListInfoListResp;

import app.rx.observer.BaseResponseObserver;

public class IntegralTaskCallback extends BaseResponseObserver<TaskListInfoListResp> {
    private final MainPresenter presenter;

    public IntegralTaskCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<TaskListInfoListResp> baseResponse) {
        // Null data passes a NullPointerException to the base onError and calls onSystemError,
        // which posts onSystemError(-1) to the view on the UI thread. The return skips the list
        // update.
        if (baseResponse.getData() == null) {
            super.onError(new NullPointerException("resp.getData() = null"));
            this.presenter.onSystemError();
            return;
        }
        IMainPresenter.View mView = this.presenter.mView;
        if (mView != null) {
            // An isEnd value of 1 becomes true and any other value becomes false; the 1 and true
            // arguments are always the same here.
            mView.updateList(baseResponse.getCode(), baseResponse.getData().isEnd() == 1, 1, baseResponse.getData().getList(), true);
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.presenter.onSystemError();
    }
}
