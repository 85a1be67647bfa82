/*
 * Declares a presenter contract for one template keyed by a long id: it loads details, updates
 * template info, purchases, fetches more info and reports. It also holds a download file path and
 * exposes a zip file path. The View receives each result with a result type and the
 * TemplateContentInfo, plus parameter, photo and image lists on updates.
 */
package com.rendatia.android.livephoto.ui.publish.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.TemplateContentInfo;
import com.syvitia.im.core.module.model.TemplateParamInfo;

import app.publish.model.FileItem;

import java.io.File;
import java.util.List;

public interface ITemplateDetailPresenter extends ILifePresenter {

    interface View {
        void onSystemError(String msg);

        void updateView(int retType, TemplateContentInfo templateContentInfo);

        void onUpdateTemplateInfo(List<TemplateParamInfo> templateParamInfoList,
                                  List<FileItem> photoPathList,
                                  List<File> images);

        void onPurchase(int retType, TemplateContentInfo templateContentInfo);

        void onGetMoreInfo(int retType, TemplateContentInfo templateContentInfo, String moreInfo);
    }

    void setDownloadFile(String path);

    String getDownloadFile();

    String getZipFile();

    void updateTemplateInfo(long taskId);

    void setData(long taskId);

    void puchaseItem(long taskId, TemplateContentInfo templateContentInfo);

    void getMoreInfo(long taskId);

    void taskReport(long templateId);
}
