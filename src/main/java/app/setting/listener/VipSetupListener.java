/*
 * Hides the wait dialog of VipActivity at a billing step chosen by silent. In silent mode it hides
 * after setup succeeds. Otherwise it waits until the inventory query succeeds or fails. A setup
 * failure hides it in both modes.
 */
package app.setting.listener;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.setting.VipActivity;

import app.billing.NoopSetupListener;

import java.util.List;

public class VipSetupListener extends NoopSetupListener {
    public final VipActivity activity;
    public final boolean silent;

    public VipSetupListener(VipActivity vipActivity, boolean silent) {

        this.activity = vipActivity;
        this.silent = silent;
    }

    @Override
    public void onSetupSuccess() {
        if(this.silent) {
            this.activity.showWaitDlgDefault(false);
        }
    }

    @Override
    public void onSetupFail() {
        this.activity.showWaitDlgDefault(false);
    }

    @Override
    public void onQueryInventorySuccess(List<? extends Purchase> purchaseList) {
        if(!this.silent) {
            this.activity.showWaitDlgDefault(false);
        }

    }

    @Override
    public void onQueryInventoryFail() {
        if(!this.silent) {
            this.activity.showWaitDlgDefault(false);
        }

    }
}
