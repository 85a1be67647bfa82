/*
 * Receives the result of the "subs" purchase query started by queryInventory and reports it to the
 * SetupListener held weakly. Nothing happens once the manager is destroyed. On a zero response
 * code, each purchase is logged and stored as lastPurchase, so the last one in the list wins. Then
 * inventoryLoaded is set and the listener gets a copy of the list. Any other code calls
 * onQueryInventoryFail.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.rendatia.android.livephoto.utils.SetupListener;

import com.android.billingclient.api.BillingResult;
import app.log.UiLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryHandler implements PurchasesResponseListener {

  /**
   * Weak, so the handler does not keep the listener alive. Once it is collected, results are still
   * logged and stored but nobody is told.
   */
  public final WeakReference listenerRef;
  public final BillingManager billingManager;

  public PurchaseQueryHandler(BillingManager billingManager, WeakReference listenerRef) {
    this.billingManager = billingManager;
    this.listenerRef = listenerRef;
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchaseList) {
    if (!BillingManager.getDestroyed$p(this.billingManager)) {
      UiLog.error(BillingManager.TAG, "Purchase Query inventory finished.");
      if (result.zza != 0) {
        UiLog.error(BillingManager.TAG, "Purchase Failed to query inventory: " + result);
        SetupListener listener = (SetupListener) this.listenerRef.get();
        if (listener != null) {
          listener.onQueryInventoryFail();
        }

      } else {
        // On a zero code the list is iterated directly, so the callback must supply a non-null
        // list.
        Iterator<Purchase> iterator = purchaseList.iterator();

        while (iterator.hasNext()) {
          Purchase purchase = iterator.next();
          BillingManager.Companion.setLastPurchase(purchase);
          // A non-empty zza such as "{...}" logs "Purchase List: Purchase. Json: {...}time: "
          // followed by the elapsed milliseconds.
          String originalJson = String.valueOf(purchase.zza);
          UiLog.debug(BillingManager.TAG, new StringBuilder("Purchase List: ")
              .append(originalJson.length() != 0 ? "Purchase. Json: ".concat(originalJson) : new String("Purchase. Json: "))
              .append("time: ").append(BillingManager.access$elapsedMillis(this.billingManager))
              .toString());
        }

        BillingManager.Companion.setInventoryLoaded(true);
        SetupListener listener = (SetupListener) this.listenerRef.get();
        if (listener != null) {
          // The listener receives a copy made with toList, not the callback's own list.
          listener.onQueryInventorySuccess(kotlin.collections.CollectionsKt.toList(purchaseList));
        }
      }
    }
  }
}
