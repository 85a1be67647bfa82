package app.rx.observer;

import com.rendatia.android.livephoto.http.model.BaseResponse;

/**
 * BaseResponse返回值
 */
public abstract class BaseResponseObserver<T> extends ApiObserver<BaseResponse<T>> {

    /**
     * Provides the {@link Observer} with a new item to observe.
     * <p>
     * The {@link ObservableSource} may call this method 0 or more times.
     * <p>
     * The {@code ObservableSource} will not call this method again after it calls either {@link #onComplete} or
     * {@link #onError}.
     *
     * @param t the item emitted by the Observable
     */
    @Override
    public void onNext(BaseResponse<T> t) {
        // Every item goes to onResponse and the response code is not checked here. Compose with
        // resultHandleFunction when only code-0 responses should arrive.
        onResponse(t);
    }

    public abstract void onResponse(BaseResponse<T> resp);
}
