/*
 * Presenter contract: onBuy hands over a Play Billing Purchase, and the View hears of success, an
 * error code with a message, or a retry request that receives a Purchase.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IVipPresenter extends ILifePresenter {

    void onBuy(Purchase purchase);

    interface View {
        void updateBuy();

        void onSystemError(int errCode, String errMsg);

        void showRetryDialog(Purchase purchase);
    }

}
