/*
 * Presenter contract: getList starts a load, as a refresh or not, and the View gets an error code,
 * that refresh flag and a ContentListInfo list through updateView.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public interface IManagePublishPresenter extends ILifePresenter {

    void getList(boolean isRefresh);

    interface View {
        void updateView(int errorCode, boolean isRefresh, List<ContentListInfo> contentListInfos);
    }

}
