/*
 * Hands the response object through unchanged as the callback data, so a SoftApiCallback or
 * ApiCallback of the same type gets exactly what the packet delivered.
 */
package com.syvitia.im.core.api.callback;

import com.syvitia.im.core.listener.ApiCallback;
import com.syvitia.im.core.module.recycler.SoftApiCallback;

public class DefaultResponseCallback<T> extends TransferResponseCallback<T, T> {

    public DefaultResponseCallback(SoftApiCallback<T> SoftApiCallback) {
        super(SoftApiCallback);
    }

    public DefaultResponseCallback(ApiCallback<T> apiCallback) {
        super(apiCallback);
    }

    @Override
    public T transfer(int retCode, String errMsg, int notify_key, T object) {
        return object;
    }
}
