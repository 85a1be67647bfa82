/*
 * Declares detail fetching, task reporting and a login check, with a View that only reports system
 * errors.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IPaperListDetailPresenter extends ILifePresenter {

    void getPaperDetail(long paperId);

    void taskReport(long paperId);

    boolean isLogin();

    interface View {
        void onSystemError(String errMsg);
    }

}
