/*
 * Holds a listener that is answered at most once and can be cut off early. get registers it with
 * the listener's own recycler, and callbackOnce posts the result to the UI thread through a bolts
 * Task. When that Task runs, consumed hands the listener over and clears it; recycle drops it
 * without answering.
 */
package com.syvitia.im.core.module.recycler;

import bolts.Task;

import com.syvitia.im.core.listener.ApiCallback;

/**
 * 软掉用回调
 *
 */
public class SoftApiCallback<T> {

    public ApiCallback<T> mApiCallback = null;
    /**
     * 真正的ApiRecycler对象，如果为null，也代表不需要回收,需在 callback 和 ApiCallable 里面做非空验证
     */
    public IApiRecycler mApiRecycler;

    public SoftApiCallback(ApiCallback<T> apiCallback, IApiRecycler apiRecycler) {
        super();
        mApiCallback = apiCallback;
        mApiRecycler = apiRecycler;
    }

    public static <T> SoftApiCallback<T> get(ApiCallback<T> apiCallback) {
        if (apiCallback != null) {
            IApiRecycler apiRecycler = apiCallback.getRecycler();
            SoftApiCallback<T> softApiCallback = new SoftApiCallback<>(apiCallback, apiRecycler);
            //不为null需要以此为建收集此记录，需在退出时回收
            if (apiRecycler != null) {
                apiRecycler.collectCallback(softApiCallback);
            }
            return softApiCallback;
        } else {
            return null;
        }
    }

    /**
     * When canHandle is false or data is null, no result is posted; the callback is only consumed,
     * so the listener is never called.
     */
    public void callbackOnce(int code, T data, boolean canHandle) {
        if (canHandle && (data != null)) {
            callbackOnce(new ApiCallable<T>(this, code, data));
        } else {
            consumed();
        }
    }

    /**
     * 消耗此回调，回收此记录
     *
     * @return 返回接口回调对象
     */
    public ApiCallback<T> consumed() {
        // Unregisters only while a listener is still held; clearing mApiRecycler afterwards stops
        // a second unregister.
        if (mApiRecycler != null) {
            if (mApiCallback != null) {
                mApiRecycler.consumed(this);
                this.mApiRecycler = null;
            }
        }
        ApiCallback<T> apiCallback = mApiCallback;
        this.mApiCallback = null;
        return apiCallback;
    }

    public void recycle() {
        mApiCallback = null;
        mApiRecycler = null;
    }

    public void callbackOnce(int code, T data) {
        callbackOnce(new ApiCallable<T>(this, code, data));
    }

    /**
     * A null callable is consumed instead of posted, which still releases the registration.
     */
    public void callbackOnce(ApiCallable<T> apiCallable) {
        if (apiCallable != null) {
            Task.call(apiCallable, Task.UI_THREAD_EXECUTOR);
        } else {
            consumed();
        }
    }
}
