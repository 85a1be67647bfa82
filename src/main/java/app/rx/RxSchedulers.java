package app.rx;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import app.rx.transform.RxTransforms;

import io.reactivex.ObservableTransformer;

/**
 * Schedulers for the API calls.
 */
public class RxSchedulers {

    /**
     * Checks the response code, then runs the call on the io thread and delivers on the main
     * thread.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> applySchedulers() {
        return RxTransforms.resultIoMainTransformer();
    }
}
