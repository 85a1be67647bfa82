/*
 * Declares a presenter with a single setData call, whose View reports errors as a message.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface ISetPaperPresenter extends ILifePresenter {

    interface View {
        void onSystemError(String msg);
    }

    void setData();

}
