/*
 * Extends the upload presenter with saving a head image from an upload key and local path. Its
 * view adds a head-update callback that carries an error code and the image URL.
 */
package com.rendatia.android.livephoto.ui.profile.presenter;

/**
 * ProfileUserEdit
 */
public interface IProfileUserEditPresenter extends IFileUploadPresenter {
    void saveHeadUrl(String qnKey, String filePath);

    /** View Inter */
    interface View extends IFileUploadPresenter.View {
        void updateHead(int errorCode, String headImgUrl);

        @Override
        void onSystemError(String msg);

        @Override
        void showWaitDlg(String waitText, boolean canCancel);

        @Override
        void showWaitDlgDefault(boolean canCancel);
    }
}
