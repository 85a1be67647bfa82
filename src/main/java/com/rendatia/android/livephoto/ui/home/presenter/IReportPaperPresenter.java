/*
 * Like the content report contract, but takes a time value instead of a page index and reason,
 * with the same two View callbacks.
 */
package com.rendatia.android.livephoto.ui.home.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IReportPaperPresenter extends ILifePresenter {

    void reportPaper(long paperId, long userId, String content, long currentTime, String paperReportId);

    interface View {
        void onSystemError(String errMsg);
        void reportPaper(int result);
    }
}
