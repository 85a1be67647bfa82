/*
 * Pairs requestNewPaperCount with a View callback carrying an error code, a message and an int
 * result.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IHomePresenter extends ILifePresenter {

    void requestNewPaperCount(int status);

    interface View {
        void onNewPaperCount(int errCode, String errMag, int result);
    }
}
