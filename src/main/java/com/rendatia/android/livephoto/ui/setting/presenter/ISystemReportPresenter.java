/*
 * Presenter contract for submitting a report: reportPaper sends a message id, a reason, file names
 * and a hide flag, and is answered through the View's reportPaper; the result of uploadImagePath
 * reaches onUploadImagePath with the path and media type. The View extends the file-upload View
 * and redeclares its onSystemError, so one implementation satisfies both contracts.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.rendatia.android.livephoto.ui.profile.presenter.IFileUploadPresenter;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.FireBaseInfo;

public interface ISystemReportPresenter extends ILifePresenter {

    void reportPaper(String messageId, String reason, String[] fileName, boolean isHide);

    void uploadImagePath(String imagePath, int mediaType);

    interface View extends IFileUploadPresenter.View {

        void onAddFeedback(int code, String msg);

        void onUploadImagePath(int code, String message, String path, int mediaType);

        void reportPaper(int code);

        @Override
        void onSystemError(String msg);

        void updateToken(int mark, int status, FireBaseInfo fireBaseInfo, String token);
    }
}
