// Stand-in for Play Billing's BillingClient: the calls the app makes on it.
package com.android.billingclient.api;

public abstract class BillingClient {

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
}
