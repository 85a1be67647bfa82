/*
 * Contract for a loading presenter that sets up the user from a billing Purchase or a token and
 * runs a timer, reporting back through View.
 */
package com.rendatia.android.livephoto.ui.main.presenter;

import com.android.billingclient.api.Purchase;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface ILoadingPresenter extends ILifePresenter {
    void initUserId(Purchase purchase);

    boolean isTimeUp();

    void startTimer();

    void stopTimer();

    void initUserInfo(String token);

    interface View {

        void onInitUserInfoComplete();

        void onTimeUp();
    }
}
