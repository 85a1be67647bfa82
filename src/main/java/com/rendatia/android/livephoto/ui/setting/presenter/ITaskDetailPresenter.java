/*
 * Presenter contract: getIntegralHistoryList loads IntegralDetail history, and updateDetailList
 * reports the error code, the refresh flag, requestNum, the records and whether everything is
 * loaded; onSystemError carries only an error code.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

import java.util.List;

public interface ITaskDetailPresenter extends ILifePresenter {

   void getIntegralHistoryList(boolean isRefresh);

    interface View {
        void updateDetailList(int errorCode, boolean isRefresh, int requestNum, List<IntegralDetail> integralDetailInfoList, boolean isLoadAll);

        void onSystemError(int errorCode);
    }

}
