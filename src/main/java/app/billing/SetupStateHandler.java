/*
 * Listens to the connection started by startSetup and passes its outcome to the weakly held
 * SetupListener. A zero result calls onSetupSuccess, marks setup finished and starts
 * queryInventory with the same listener. Any other code calls onSetupFail. Setup results after
 * onDestroy are ignored, but a disconnect is not checked against destroyed and still calls
 * onSetupFail on a live listener.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.rendatia.android.livephoto.utils.SetupListener;

import com.android.billingclient.api.BillingResult;
import app.log.UiLog;

import java.lang.ref.WeakReference;

public final class SetupStateHandler implements BillingClientStateListener {

  public final WeakReference listenerRef;
  public final BillingManager billingManager;

  public SetupStateHandler(BillingManager billingManager, WeakReference listenerRef) {
    this.billingManager = billingManager;
    this.listenerRef = listenerRef;
  }

  @Override
  public void onBillingServiceDisconnected() {
    SetupListener listener = (SetupListener) this.listenerRef.get();
    if (listener != null) {
      listener.onSetupFail();
    }

  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (!BillingManager.getDestroyed$p(this.billingManager)) {
      UiLog.error(BillingManager.TAG, "Purchase Setup finished.");
      if (billingResult.zza != 0) {
        SetupListener listener = (SetupListener) this.listenerRef.get();
        if (listener != null) {
          listener.onSetupFail();
        }

      } else {
        SetupListener listener = (SetupListener) this.listenerRef.get();
        if (listener != null) {
          listener.onSetupSuccess();
        }

        // Runs after onSetupSuccess, so isSetupFinished still returns false inside that callback.
        BillingManager.access$setSetupFinished$p(this.billingManager, true);
        UiLog.error(BillingManager.TAG, "Purchase Setup successful. Querying inventory.");
        // The weak reference is read again here, so queryInventory receives null if the listener
        // has been collected in the meantime.
        BillingManager.access$queryInventory(this.billingManager, (SetupListener) this.listenerRef.get());
      }
    }
  }
}
