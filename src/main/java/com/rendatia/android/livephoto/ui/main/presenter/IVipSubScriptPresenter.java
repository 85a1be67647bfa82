/*
 * Contract for a presenter that handles a billing Purchase and answers through View with a retry
 * dialog, an error or a purchase update.
 */
package com.rendatia.android.livephoto.ui.main.presenter;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IVipSubScriptPresenter extends ILifePresenter {

    void onBuy(Purchase purchase);

    interface View {

        void showRetryDialog(Purchase purchase);

        void onSystemError(int status, String content);

        void updateBuy();
    }
}
