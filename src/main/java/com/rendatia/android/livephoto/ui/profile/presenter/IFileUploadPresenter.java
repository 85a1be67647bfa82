/*
 * Presenter contract for requesting an upload token for a type string and reporting a finished
 * upload by key and local path, with view callbacks for errors and wait dialogs.
 */
package com.rendatia.android.livephoto.ui.profile.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

/**
 * IFileUploadPresenter
 * File上传
 */
public interface IFileUploadPresenter extends ILifePresenter {
    void initFileToken(String typeStr);
    void onUploadSucceed(String qnKey, String filePath);

    /** View Inter */
    interface View {
        void onSystemError(String msg);

        void showWaitDlg(String waitText, boolean canCancel);

        void showWaitDlgDefault(boolean canCancel);
    }
}
