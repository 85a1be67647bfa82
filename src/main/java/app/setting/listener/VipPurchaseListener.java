/*
 * Passes billing results to VipActivity. A successful Purchase goes to handlePurchase, and a
 * failure is reported as unsuccessful with an integer code and a text.
 */
package app.setting.listener;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.rendatia.android.livephoto.utils.PurchaseListener;

public class VipPurchaseListener implements PurchaseListener {
    public final VipActivity activity;

    public VipPurchaseListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onSuccess(Purchase purchase) {
        VipActivity.handlePurchase(this.activity, purchase);
    }

    @Override
    public void onFail(Integer code, String msg) {
        // A null code becomes 0. For example, code 7 with msg "x" reports 7 and "purchase result :
        // x".
        int errCode = 0;
        if (code != null) {
            errCode = code;
        }
        String desc = "purchase result : " + msg;
        VipActivity.notifyPurchaseResult(this.activity, false, errCode, desc);

    }
}
