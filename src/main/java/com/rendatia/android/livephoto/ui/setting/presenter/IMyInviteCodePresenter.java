/*
 * Presenter contract: setInviteCode submits a code, and the View gets a result code and two
 * messages, or onSystemError with a message.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IMyInviteCodePresenter extends ILifePresenter {

    void setInviteCode(String inviteCode);

    interface View {
        void onInviteResult(int code, String msg, String toastMsg);

        void onSystemError(String msg);
    }
}
