/*
 * Maps each BaseResponse, by its code, to a one-item or an error Observable, so a flatMap yields
 * either the response or a typed exception.
 */
package app.rx.transform;

import com.rendatia.android.livephoto.http.exception.LoginExpiredException;
import com.rendatia.android.livephoto.http.exception.ServiceException;
import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class ResultHandleFunction<T, R> implements Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> {
    public static final ResultHandleFunction INSTANCE = new ResultHandleFunction();

    @Override
    public ObservableSource<BaseResponse<T>> apply(BaseResponse<T> it) {
        switch (it.getCode()) {
            // success
            case 0:
                return Observable.just(it);

            // Code 509 becomes LoginExpiredException, which ErrorHandler answers by starting the
            // purchase flow.
            case 509:
                //登录过期 重新登录
                return Observable.error(new LoginExpiredException());

            default:
                // Code 500 with msg "x" becomes ServiceException(500, "x").
                return Observable.error(new ServiceException(it.getCode(), it.getMsg()));
        }
    }
}
