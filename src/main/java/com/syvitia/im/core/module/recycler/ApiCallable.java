/*
 * Wraps one result, a code plus data, as a Callable for an executor; running it takes the callback
 * out of its SoftApiCallback and passes the stored values to onResult.
 */
package com.syvitia.im.core.module.recycler;

import com.syvitia.im.core.listener.ApiCallback;

import java.util.concurrent.Callable;

public class ApiCallable<T> implements Callable<Void> {
    public SoftApiCallback<T> mSoftApiCallback;

    public final int mRet;

    public final T mData;

    public ApiCallable(SoftApiCallback<T> softApiCallback, int ret, T data) {
        mSoftApiCallback = softApiCallback;
        mRet = ret;
        mData = data;
    }

    @Override
    public Void call() throws Exception {
        if (mSoftApiCallback != null) {
            // consumed() hands the callback over only once, so a repeated run, or a run after
            // recycle, finds null and does nothing.
            ApiCallback<T> apiCallback = mSoftApiCallback.consumed();
            if (apiCallback != null) {
                call(apiCallback);
            }
        }
        return null;
    }

    public void call(ApiCallback<T> apiCallback) throws Exception {
        apiCallback.onResult(mRet, mData);
    }
}
