/*
 * Contract for a presenter whose getData result reaches the View as a platform code.
 */
package com.rendatia.android.livephoto.ui.main.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface ILoginPresenter extends ILifePresenter {

    void getData();

    interface View {
        void updateView(int platform);
    }
}
