/*
 * Requests one page of messages of the given type from the API service, runs it through the shared
 * result transformer, and delivers the result to the caller's observer. The observer itself is
 * returned as the Disposable, so the caller can cancel the request.
 */
package app.remote;


import com.rendatia.android.livephoto.http.model.GetMessageListReq;
import com.syvitia.im.core.module.model.MessageListResp;

import app.network.ApiClient;
import app.rx.observer.BaseResponseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.rx.transform.RxTransforms;

public final class MessageListApi {

    public static final Disposable getMessageList2(
            final int page,
            String messageType,
            BaseResponseObserver<MessageListResp> callback
    ) {
        Observable resp = ApiClient.Companion.getService()
                .getMessageList(new GetMessageListReq(page, messageType))
                .compose(RxTransforms.resultIoMainTransformer());
        // subscribeWith returns the observer it was given, so the Disposable returned here is the
        // same object as the callback.
        return (Disposable) resp.subscribeWith((Observer) callback);
    }
}
