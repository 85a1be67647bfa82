/*
 * Passes billing results to VipSubScripActivity. A success hands the Purchase to handlePurchase,
 * and a failure calls notifyPurchaseResult with false, an integer code and a text that starts with
 * "purchase result : ".
 */
package app.setting.listener;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.rendatia.android.livephoto.utils.PurchaseListener;

public class VipSubScripPurchaseListener implements PurchaseListener {
    public final VipSubScripActivity activity;

    public VipSubScripPurchaseListener(VipSubScripActivity vipSubScripActivity) {
        this.activity = vipSubScripActivity;
    }

    @Override
    public void onSuccess(Purchase purchase) {
        VipSubScripActivity.handlePurchase(this.activity, purchase);
    }

    @Override
    public void onFail(Integer code, String msg) {
        // A null Integer code is reported as 0, because calling intValue on null would throw
        // NullPointerException.
        int errCode = 0;
        if (code != null) {
            errCode = code.intValue();
        }
        String desc = "purchase result : " + msg;
        VipSubScripActivity.notifyPurchaseResult(this.activity, false, errCode, desc);
    }
}
