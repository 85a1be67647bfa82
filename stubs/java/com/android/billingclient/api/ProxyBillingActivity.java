// Stand-in for Play Billing's purchase screen: it completes the flow the stand-in store started (a
// purchase that a test put in the store) and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingClientImpl client = BillingClientImpl.flowClient;
        Purchase purchase = BillingClientImpl.flowSku != null ? BillingClientImpl.storePurchase(BillingClientImpl.flowSku) : null;
        BillingClientImpl.flowClient = null;
        BillingClientImpl.flowSku = null;
        if (client != null) {
            if (purchase != null) {
                client.deliverPurchase(purchase);
            } else {
                client.a(new BillingResult(1, "User canceled."));
            }
        }
        finish();
    }
}
