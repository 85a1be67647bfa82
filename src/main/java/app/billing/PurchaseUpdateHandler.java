/*
 * Receives purchase updates for BillingManager's client and sends each purchase to the listener
 * stored in pendingListeners under its first SKU. A purchase succeeds only when the result code is
 * 0 and the purchase state is 1. It then becomes lastPurchase and its listener gets onSuccess. Any
 * other combination gets onFail with the result's zzb. A null purchase list notifies nobody.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.rendatia.android.livephoto.utils.PurchaseListener;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
  public final BillingManager billingManager;

  public PurchaseUpdateHandler(BillingManager billingManager) {
    this.billingManager = billingManager;
  }

  @Override
  public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    if (purchases != null) {
      Iterator<Purchase> iterator = purchases.iterator();

      while (iterator.hasNext()) {
        Purchase purchase = iterator.next();
        // Only the first SKU of a purchase is used for the lookup. A missing or collected listener
        // means no callback, although lastPurchase is still set on success.
        WeakReference listenerRef = (WeakReference) BillingManager.getPendingListeners$p(this.billingManager)
            .get(purchase.getSkus().get(0));
        PurchaseListener listener;
        if (listenerRef != null) {
          listener = (PurchaseListener) listenerRef.get();
        } else {
          listener = null;
        }

        // A zero code with a state other than 1 falls through to onFail. For example, code 0 with
        // state 2 calls onFail(null, result.zzb).
        if (result.zza == 0) {
          if (purchase.getPurchaseState() == 1) {
            BillingManager.Companion.setLastPurchase(purchase);
            if (listener != null) {
              listener.onSuccess(purchase);
            }
            continue;
          }
        }

        if (listener != null) {
          listener.onFail(null, result.zzb);
        }
      }
    }

  }
}
