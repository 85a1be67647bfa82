/*
 * Declares a presenter whose setData takes no arguments, and whose View gets a
 * TemplateCategoryInfo list with a result code or an error callback with no message.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.TemplateCategoryInfo;

import java.util.List;

public interface ITemplateListPresenter extends ILifePresenter {

    interface View {
        void onSystemError();

        void updateView(int ret, List<TemplateCategoryInfo> list);
    }

    void setData();

}
