/*
 * Reports only the return code of a response and drops its object, so an ApiCallback<Integer> gets
 * retCode as its data.
 */
package com.syvitia.im.core.api.callback;

import com.syvitia.im.core.listener.ApiCallback;

public class RetResponseCallback<T> extends TransferResponseCallback<T, Integer> {

    public RetResponseCallback(ApiCallback<Integer> apiCallback) {
        super(apiCallback);
    }

    @Override
    public Integer transfer(int retCode, String errMsg, int notify_key, T object) {
        return retCode;
    }
}
