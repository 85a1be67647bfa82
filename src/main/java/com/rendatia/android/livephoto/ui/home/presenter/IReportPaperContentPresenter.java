/*
 * Declares a paper report request with a page index and reason code; its View takes a system error
 * message or an int result.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IReportPaperContentPresenter extends ILifePresenter {

    void reportPaper(long paperId, long userId, String content, int pageIndex, String paperReportId, int reason);

    interface View {
        void onSystemError(String errMsg);
        void reportPaper(int result);
    }
}
