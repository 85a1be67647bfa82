/*
 * Runs one purchase-restore flow at a time. A static lock, written by the Companion's synchronized
 * methods, blocks re-entry. startPurchaseFlow picks where the purchase comes from, and
 * launchPurchase hands it to UserModule, whose observer releases the lock. Any exit that reaches
 * no callback must unlock by itself, or later calls are ignored.
 */
package app.rx.handler;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.billing.BillingManager;
import app.common.CommonUtil;
import app.log.UiLog;
import app.remote.UserModule;
import app.ui.tracker.ActivityStack;

public final class PurchaseDialogs {
    /**
     * volatile so that a write from one thread is visible to reads on another.
     */
    public static volatile boolean lock;
    public static final Companion Companion = new Companion();
    public static String TAG = PurchaseDialogs.class.getSimpleName();

    public static final class Companion {
        private Companion() {

        }

        public final void launchPurchase(BaseActivity<?> activity, Purchase purchase) {
            // The purchase may be null; UserIdObserver hides the wait dialog and unlocks when the
            // call ends.
            UserModule.fetchUserIdByPurchase(purchase, new UserIdObserver(activity));
        }

        public final synchronized void showIfNotLocked() {
            if (lock) {
                return;
            }
            // Lock first: the flow may release the lock before it returns
            lock = true;
            startPurchaseFlow();
        }


        public final synchronized void unlock() {
            lock = false;
        }

        public final void startPurchaseFlow() {
            // A top activity that is not a BaseActivity, or no activity at all, cannot show the
            // wait dialog, so the flow ends here and frees the lock.
            Activity activity = ActivityStack.instance.topActivity();

            if (!(activity instanceof BaseActivity)) {
                unlock();
                return;
            }

            BaseActivity<?> act = (BaseActivity<?>) activity;
            act.showWaitDlgDefault(true);

            // Without billing, an online device still fetches the user id with no purchase;
            // offline, nothing will call back, so the dialog is hidden and the lock freed here.
            if (!BillingManager.Companion.isBillingAvailable(activity)) {
                UiLog.debug(TAG, "Purchase service service error");
                if (CommonUtil.isNetworkAvailable(activity)) {
                    launchPurchase(act, null);
                } else {
                    act.showWaitDlgDefault(false);
                    unlock();
                }
                return;
            }

            if (BillingManager.Companion.getLastPurchase() != null) {
                launchPurchase(act, BillingManager.Companion.getLastPurchase());
                return;
            }

            final BillingManager billingManager = new BillingManager();
            billingManager.startSetup(new PurchaseQueryListener(activity));

            // Release the billing connection together with the activity
            act.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public final void onDestroy() {
                    billingManager.onDestroy();
                }
            });
        }
    }
}
