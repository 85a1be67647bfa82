/*
 * Presenter contract: getList loads MessageEntry items, as a refresh or not, and the View receives
 * them with an error code through onGetList.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.MessageEntry;

import java.util.List;

public interface IMsgNotifyPresenter extends ILifePresenter {

    void getList(boolean isRefresh);

    interface View {
        void onGetList(int errorCode, boolean isRefresh, List<MessageEntry> data);
    }

}
