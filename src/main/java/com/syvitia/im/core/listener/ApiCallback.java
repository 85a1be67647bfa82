/*
 * Base for asynchronous API callbacks: it keeps the IApiRecycler given at construction, and
 * subclasses receive an error code and a typed result in onResult.
 */
package com.syvitia.im.core.listener;

import com.syvitia.im.core.module.recycler.IApiRecycler;

/**
 * 接口异步回调
 */
public abstract class ApiCallback<T> {
    public IApiRecycler mApiRecycler;

    public ApiCallback(IApiRecycler apiRecycler) {
        this.mApiRecycler = apiRecycler;
    }

    public IApiRecycler getRecycler() {
        return mApiRecycler;
    }

    public abstract void onResult(int errCode, T result);
}
