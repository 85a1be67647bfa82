/*
 * Unwraps BaseResponse streams by flat-mapping each response through ResultHandleFunction, then
 * applies the io-to-main thread switch.
 */
package app.rx.transform;

import com.rendatia.android.livephoto.http.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ResultComposeTransformer<Upstream, Downstream> implements ObservableTransformer<BaseResponse<Upstream>, BaseResponse<Upstream>> {
    public static final ResultComposeTransformer INSTANCE = new ResultComposeTransformer();

    @Override
    public ObservableSource<BaseResponse<Upstream>> apply(Observable<BaseResponse<Upstream>> it) {
        Observable<BaseResponse<Upstream>> handled = it.flatMap(RxTransforms.resultHandleFunction());
        // subscribeOn still reaches the source here, since it acts on subscription wherever it
        // sits in the chain.
        Observable<BaseResponse<Upstream>> composed = handled.compose(RxTransforms.ioMainTransformer());
        return composed;
    }
}
