/*
 * Its setData takes an isFromFirst flag, and its View gets either an error message or updateView
 * with a result type, total, TemplateListInfo list and hasMore flag.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.TemplateListInfo;

import java.util.List;

public interface ITemplateLansongPresenter extends ILifePresenter {

    interface View {
        void onSystemError(String msg);

        void updateView(int retType, boolean isFromFirst, int total, List<TemplateListInfo> list, boolean hasMore);
    }

    void setData(boolean isFromFirst);

}
