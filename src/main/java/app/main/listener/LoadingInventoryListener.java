/*
 * Turns billing inventory results on the loading screen into a user-id lookup on the loading
 * presenter, either with a purchase or without one. Setup callbacks not overridden here keep
 * NoopSetupListener's behaviour.
 */
package app.main.listener;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.main.LoadingActivity;

import app.billing.BillingManager;
import app.billing.NoopSetupListener;

import java.util.List;

public class LoadingInventoryListener extends NoopSetupListener {

    private final LoadingActivity activity;

    public LoadingInventoryListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventorySuccess(List<? extends Purchase> list) {
        // An empty inventory asks for a user id with no purchase. Otherwise BillingManager's last
        // recorded purchase is used, and if that is null no lookup starts at all.
        if (list.isEmpty()) {
            activity.getPresenter().initUserId(null);
        } else {
            Purchase purchase = BillingManager.Companion.getLastPurchase();
            if (purchase != null) {
                activity.getPresenter().initUserId(purchase);
            }
        }
    }

    @Override
    public void onSetupFail() {
        // When billing setup fails, the lookup still runs without a purchase, but only if
        // shouldSkipLaunch(false) returns true.
        if (activity.shouldSkipLaunch(false)) {
            activity.getPresenter().initUserId(null);
        }
    }
}
