// Stand-in for Play Billing's client. No store is reached: setup succeeds, the user owns nothing and
// no SKU has details, so every purchase ends unpaid. Only a test's own call (setPurchasesForTest) puts
// purchases in the store; then they are owned, their SKUs have details and their flow completes.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {

    private static final List<Purchase> storePurchases = new ArrayList<>();

    /** The client whose purchase flow ProxyBillingActivity completes, and the SKU bought. */
    static BillingClientImpl flowClient;
    static String flowSku;

    /** What the client supports: subscriptions, extra params, offer id tokens, SKU package names, API 9, multi-item. */
    public boolean zTa = true;
    public boolean BTa = true;
    public boolean zzq = true;
    public boolean zzr = true;
    public boolean zzn = true;
    public boolean zzs = true;
    /** Pending purchases enabled. */
    public boolean zzt;
    /** Library version. */
    public final String zzb;
    public final Handler zzc = new Handler(Looper.getMainLooper());
    public final Context zzf;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private boolean connected;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
                             PurchasesUpdatedListener listener) {
        this.zzb = version != null ? version : "4.0.0";
        this.zzt = enablePendingPurchases;
        this.zzf = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    /** Puts purchases in the stand-in store (tests only); an empty list empties it. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        synchronized (storePurchases) {
            storePurchases.clear();
            storePurchases.addAll(purchases);
        }
    }

    static Purchase storePurchase(String sku) {
        synchronized (storePurchases) {
            for (Purchase purchase : storePurchases) {
                if (purchase.getSkus().contains(sku)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        zzc.post(() -> listener.onBillingSetupFinished(zzak.zzp));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            zzc.post(() -> listener.onQueryPurchasesResponse(zzak.zzq, Collections.emptyList()));
            return;
        }
        List<Purchase> owned;
        synchronized (storePurchases) {
            owned = new ArrayList<>(storePurchases);
        }
        zzc.post(() -> listener.onQueryPurchasesResponse(zzak.zzp, owned));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            zzc.post(() -> listener.onSkuDetailsResponse(zzak.zzq, null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.zzb) {
            if (storePurchase(sku) != null) {
                try {
                    details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.zza
                            + "\",\"packageName\":\"" + zzf.getPackageName() + "\"}"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        zzc.post(() -> listener.onSkuDetailsResponse(zzak.zzp, details));
    }

    /** Reports a purchase flow's result to the purchases listener, on the main thread. */
    public final void a(BillingResult result) {
        zzc.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    void deliverPurchase(Purchase purchase) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        zzc.post(() -> purchasesUpdatedListener.onPurchasesUpdated(zzak.zzp, purchases));
    }

    /** Runs a store call off the main thread; past the timeout it is cancelled and onTimeout runs on the handler. */
    public final <T> Future<T> a(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<T> future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The store's answer to a buy request: a buy intent for a SKU the store holds, else "item unavailable". */
    android.os.Bundle buyIntent(SkuDetails skuDetails) {
        android.os.Bundle bundle = new android.os.Bundle();
        String sku = skuDetails.getSku();
        if (storePurchase(sku) == null) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return bundle;
        }
        flowClient = this;
        flowSku = sku;
        Intent intent = new Intent(zzf, ProxyBillingActivity.class);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(zzf, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
