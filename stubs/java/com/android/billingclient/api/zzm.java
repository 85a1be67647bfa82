// Stand-in for Play Billing's plain buy-intent request.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class zzm implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    /**
     * skuType is ignored; only skuDetails decides the answer.
     */
    public zzm(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(skuDetails);
    }
}
