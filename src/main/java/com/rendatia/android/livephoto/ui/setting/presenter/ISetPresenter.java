/*
 * Presenter contract: getUserInfo loads a UserInfo that reaches updateUserInfo with an error code;
 * the View also handles onSystemError and updateSubscrip, which receives an int and two strings.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.UserInfo;

public interface ISetPresenter extends ILifePresenter {

    void getUserInfo();

    interface View {
        void updateUserInfo(int errorCode, UserInfo userInfo);

        void onSystemError( String msg);

        void updateSubscrip(int act, String pri, String fri);
    }

}
