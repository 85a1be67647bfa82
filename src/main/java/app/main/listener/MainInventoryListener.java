/*
 * Turns billing inventory results on the main screen into MainPresenter.initUserId, which
 * InitCallback then handles. It differs from the loading-screen version only in its setup-failure
 * check.
 */
package app.main.listener;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import app.billing.BillingManager;
import app.billing.NoopSetupListener;
import app.common.CommonUtil;

import java.util.List;

public class MainInventoryListener extends NoopSetupListener {

    private final MainActivity activity;

    public MainInventoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventorySuccess(List<? extends Purchase> list) {
        // An empty inventory looks up the user id with no purchase. Otherwise BillingManager's
        // last purchase is used, and a null last purchase means no lookup runs.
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
        // After billing setup fails, the purchase-less lookup is tried only when CommonUtil
        // reports a network connection, so an offline start makes no request.
        if (CommonUtil.isNetworkAvailable(activity)) {
            activity.getPresenter().initUserId(null);
        }
    }
}
