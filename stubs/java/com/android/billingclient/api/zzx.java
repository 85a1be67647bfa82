// Stand-in for Play Billing's buy-intent request with extra params.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class zzx implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    /**
     * Only client and skuDetails are kept; the other arguments are ignored.
     */
    public zzx(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType,
               BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(skuDetails);
    }
}
