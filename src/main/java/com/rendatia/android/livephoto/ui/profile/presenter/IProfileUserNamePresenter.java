/*
 * Presenter contract for setting a nickname, with a view that receives the resulting error code
 * and name, or an error message.
 */
package com.rendatia.android.livephoto.ui.profile.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

/**
 * ProfileUserName
 */
public interface IProfileUserNamePresenter extends ILifePresenter {
    void setUserInfo(String nickName);

    /** View Inter */
    interface View {
        void udpateName(int errorCode, String name);

        void onSystemError(String msg);
    }
}
