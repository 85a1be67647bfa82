/*
 * A shared, stateless transformer, exposed as one raw INSTANCE for every element type, that
 * subscribes upstream on the io scheduler and delivers items on the Android main thread.
 */
package app.rx.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程转换调度
 */
public final class IoMainTransformer<Upstream, Downstream> implements ObservableTransformer<Upstream, Upstream> {
    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public ObservableSource<Upstream> apply(Observable<Upstream> it) {
        return it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
