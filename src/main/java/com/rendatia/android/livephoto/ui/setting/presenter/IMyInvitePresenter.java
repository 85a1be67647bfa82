/*
 * Presenter contract: getData's result reaches onInviteData as a code, a friend count and a reward
 * number, or reaches onSystemError.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IMyInvitePresenter extends ILifePresenter {

   void getData();

    interface View {

        void onInviteData(int code, long inviteFriends, long rewardNum);

        void onSystemError(String msg);
    }
}
