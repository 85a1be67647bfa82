/*
 * Continues the purchase flow after a BillingManager setup. A setup failure and an empty purchase
 * list both fetch the user id with no purchase, while a non-empty list uses BillingManager's last
 * purchase.
 */
package app.rx.handler;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.billing.BillingManager;
import app.billing.NoopSetupListener;

import java.util.List;

public final class PurchaseQueryListener extends NoopSetupListener {

    public final Activity activity;

    public PurchaseQueryListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFail() {
        PurchaseDialogs.Companion.launchPurchase((BaseActivity) activity, null);
    }

    @Override
    public void onQueryInventorySuccess(List<? extends Purchase> allPurchases) {
        if (allPurchases.isEmpty()) {
            PurchaseDialogs.Companion.launchPurchase((BaseActivity) activity, null);
        } else {
            Purchase purchase = BillingManager.Companion.getLastPurchase();
            if (purchase != null) {
                PurchaseDialogs.Companion.launchPurchase((BaseActivity) activity, purchase);
            } else {
                // A non-empty list with no cached last purchase launches nothing, so the lock is
                // released here to allow the next flow.
                PurchaseDialogs.Companion.unlock();
            }
        }
    }
}
