/*
 * Handles the details that purchase() requested after a cache miss. Every returned detail is
 * cached by SKU, and the billing flow is launched for the one matching targetSku using the weakly
 * held activity. When nothing matches, including a null list, the listener gets onFail(null,
 * null).
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.rendatia.android.livephoto.utils.PurchaseListener;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {

  public final WeakReference activityRef;
  public final BillingManager billingManager;
  public final WeakReference listenerRef;
  public final String targetSku;

  public SkuDetailsHandler(BillingManager billingManager, String targetSku, WeakReference activityRef,
      WeakReference listenerRef) {
    this.billingManager = billingManager;
    this.targetSku = targetSku;
    this.activityRef = activityRef;
    this.listenerRef = listenerRef;
  }

  @Override
  public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
    // Becomes true once a returned detail has the target SKU.
    boolean changedKey = false;
    if (list != null) {
      for (SkuDetails it : list) {
        Map cache = BillingManager.getSkuDetailsCache$p(this.billingManager);
        String sku = it.getSku();
        cache.put(sku, it);
        if (Objects.equals(it.getSku(), this.targetSku)) {
          changedKey = true;
          // If the activity has been collected, launchBillingFlow returns without any listener
          // call. Exceptions it throws leave this callback instead of reaching purchase()'s catch.
          BillingManager.access$launchBillingFlow(this.billingManager, it, (Activity) this.activityRef.get());
        }
      }
    }

    // The result code is never read, so only whether a match was found decides the failure
    // callback.
    if (!changedKey) {
      PurchaseListener listener = (PurchaseListener) this.listenerRef.get();
      if (listener != null) {
        listener.onFail(null, null);
      }
    }

  }
}
