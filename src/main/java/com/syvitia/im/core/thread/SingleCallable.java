/*
 * Background callable bound to a BaseBuss. call runs runBackground(mParam), then fetches the
 * BaseBuss listener snapshot on the same background thread. It posts onResultUI(result, listeners)
 * to the bolts UI executor and returns true as soon as that is posted.
 */
package com.syvitia.im.core.thread;

import bolts.Task;

import com.syvitia.im.core.listener.BussJNIListener;
import com.syvitia.im.core.module.BaseBuss;

import java.util.Collection;
import java.util.concurrent.Callable;

public abstract class SingleCallable<T, Result> implements Callable<Boolean> {
    public static final String TAG = "SingleCallable";

    public BaseBuss baseBuss;

    public T mParam;

    public SingleCallable(BaseBuss baseBuss) {
        this.baseBuss = baseBuss;
    }

    public SingleCallable(BaseBuss baseBuss, T param) {
        this.baseBuss = baseBuss;
        this.mParam = param;
    }

    public abstract Result runBackground(T param);

    public void onResultUI(Result result, Collection<BussJNIListener> listeners) {
    }

    @Override
    public Boolean call() {
        Result result = runBackground(mParam);
        Collection<BussJNIListener> listeners = baseBuss.getListenersSnapshot();
        postTask(result, listeners);

        return true;
    }

    /**
     * Unlike AsyncCallable.postTask, this neither checks ThreadManager.isShutdown nor attaches an
     * error-reporting continuation.
     */
    private void postTask(final Result result, final Collection<BussJNIListener> listeners) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                onResultUI(result, listeners);

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
