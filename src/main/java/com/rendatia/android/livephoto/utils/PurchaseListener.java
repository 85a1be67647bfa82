/*
 * Callback pair for the outcome of a purchase: the Purchase on success, or a code and a message on
 * failure.
 */
package com.rendatia.android.livephoto.utils;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {

    void onSuccess(Purchase record);

    void onFail(Integer code, String error);
}
