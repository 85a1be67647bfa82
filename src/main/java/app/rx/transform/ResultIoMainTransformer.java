/*
 * Does in one chain what ResultComposeTransformer does in two steps: it flat-maps each response
 * through ResultHandleFunction so non-zero codes become errors, subscribes on io and observes on
 * the Android main thread.
 */
package app.rx.transform;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 处理BaseResponse后，IO转主线程处理
 */
public final class ResultIoMainTransformer<Upstream, Downstream> implements ObservableTransformer<BaseResponse<Upstream>, BaseResponse<Upstream>> {
    public static final ResultIoMainTransformer INSTANCE = new ResultIoMainTransformer();

    @Override
    public ObservableSource<BaseResponse<Upstream>> apply(Observable<BaseResponse<Upstream>> it) {
        // Errors from the code check also pass observeOn, so they reach onError on the main
        // thread.
        return it.flatMap(RxTransforms.resultHandleFunction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
