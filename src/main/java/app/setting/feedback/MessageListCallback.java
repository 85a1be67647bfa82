/*
 * Delivers one page of messages to the message list view. isEnd is true only when the payload
 * reports 1, and both the list and isEnd fall back to null and false when the payload is missing.
 */
package app.setting.feedback;

import app.rx.observer.BaseResponseObserver;

import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.MessageListResp;

import java.util.List;

/**
 * 消息列表接口返回处理
 */
public class MessageListCallback extends BaseResponseObserver<MessageListResp> {
    public final MessageListPresenter presenter;

    public MessageListCallback(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse<MessageListResp> response) {
        MessageListResp resp = response.getData();
        List<MessageEntry> list = null;
        boolean isEnd = false;
        if (resp != null) {
            // Any isEnd value other than 1, such as 0, means more pages may follow.
            isEnd = resp.isEnd() == 1;
            list = resp.getList();
        }
        IMessageListPresenter.View mView = presenter.mView;
        if (mView != null) {
            // The response code is passed through so the view can tell success from server errors
            // even when list is null.
            mView.onGetList(response.getCode(), isEnd, list);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            // Failures reuse the same view method with getErrorCode's value, a null list and isEnd
            // false.
            presenter.mView.onGetList(getErrorCode(e), false, null);
        }
    }
}
