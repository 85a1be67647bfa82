/*
 * Typed access points to the three shared raw singletons. Each method returns the same instance
 * for every T, relying on an unchecked conversion, since the instances hold no per-type state.
 */
package app.rx.transform;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public final class RxTransforms {

    /**
     * 处理BaseResponse后，IO转主线程处理
     */
    public static final <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> resultIoMainTransformer() {
        return ResultIoMainTransformer.INSTANCE;
    }

    /**
     * 线程转换调度
     */
    public static final <T> ObservableTransformer<T, T> ioMainTransformer() {
        return IoMainTransformer.INSTANCE;
    }

    /**
     * 结果处理
     */
    public static final <T> Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> resultHandleFunction() {
        return ResultHandleFunction.INSTANCE;
    }
}
