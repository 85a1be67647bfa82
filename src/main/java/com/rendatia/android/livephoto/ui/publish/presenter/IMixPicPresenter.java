/*
 * Declares a presenter that takes two cover strings, a position and two ImageViews, and whose View
 * gets both cover strings back through onMixFinish.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import android.widget.ImageView;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface IMixPicPresenter extends ILifePresenter {
    interface View {
        void onMixFinish(String cover1, String cover2);
    }
    void mixPic(String cover1, String cover2, int pos, ImageView imageView, ImageView imageView2);
}
