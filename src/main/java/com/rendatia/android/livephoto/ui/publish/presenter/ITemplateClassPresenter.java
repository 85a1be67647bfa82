/*
 * Declares a presenter whose setData takes an isFromFirst flag and a taskId. Its View gets
 * updateView with a result type, isFromFirst, total, a ContentListInfo list and hasMore.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public interface ITemplateClassPresenter extends ILifePresenter {

    interface View {
        void onSystemError(String msg);

        void updateView(int retType, boolean isFromFirst, int total, List<ContentListInfo> list, boolean hasMore);
    }

    void setData(boolean isFromFirst, long taskId);

}
