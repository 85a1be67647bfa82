/*
 * Presenter contract with two loads: loadMyCrystalCount answers through onUpdateMyCrystalCount
 * with a count, and loadCrystalList answers through onUpdateCrystalList with IntegralDetail
 * records and the isLoadMore flag.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

import java.util.List;

public interface IMyCrystalsPresenter extends ILifePresenter {

    void loadMyCrystalCount();

    void loadCrystalList(boolean isLoadMore);

    interface View {

        void onUpdateMyCrystalCount(int count);

        void onUpdateCrystalList(List<IntegralDetail> list, boolean isLoadMore);

    }
}
