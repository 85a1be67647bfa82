/*
 * AsyncCallable with the intermediate type fixed to Void, for work that only delivers a final
 * result to onResultUI; each constructor forwards to the matching superclass constructor.
 */
package com.syvitia.im.core.thread;

import bolts.CancellationToken;

/**
 *  异步 。 任务执行完后执行onResultUI方法
 *
 * @param <PARAM>
 * @param <Result>
 */
public abstract class AsyncResultCallable<PARAM, Result> extends AsyncCallable<PARAM, Void, Result> {

    public AsyncResultCallable() {
    }

    public AsyncResultCallable(PARAM param) {
        super(param);
    }

    public AsyncResultCallable(PARAM param, CancellationToken cancellationToken) {
        super(param, cancellationToken);
    }

}
