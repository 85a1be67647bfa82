/*
 * Submits user feedback, optionally with a zip of two shared-preference files. With compressLogs
 * off, reportPaper sends the request at once. With it on, the three fields are cleared,
 * UploadFeedbackTask builds the zip through compressFeedbackLogs, refills the fields and requests
 * a file token, and onUploadSucceed submits with the uploaded path. FeedbackCallback and
 * FileTokenCallback report back through the static helpers here, and every failure ends in
 * notifySystemError.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Task;

import com.rendatia.android.livephoto.http.model.FeedbackReq;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.rendatia.android.livephoto.ui.profile.presenter.IFileUploadPresenter;
import com.rendatia.android.livephoto.ui.setting.presenter.ISystemReportPresenter;

import java.io.File;

import app.common.CommonUtil;
import app.image2.FileSizeFormatter;
import app.image2.StoragePaths;
import app.log.UiLog;
import app.network.ApiClient;
import app.profile.paper.BaseFileUploadPresenter;
import app.rx.FileTokenReqFactory;
import app.rx.transform.RxTransforms;

public class FeedbackPresenter extends BaseFileUploadPresenter implements ISystemReportPresenter {

    public static final String TAG = "D";

    /**
     * Kept alongside the superclass view and typed as the report view, so callbacks can call
     * reportPaper, updateToken and onAddFeedback.
     */
    public ISystemReportPresenter.View mView;
    public Activity activity;

    /**
     * Parked submission values: reportPaper clears them, and UploadFeedbackTask sets them only
     * after the zip is built, so onUploadSucceed sends what the compress branch received.
     */
    public String reportContent;
    public String contactInfo;
    public String[] imageList;

    public FeedbackPresenter(ISystemReportPresenter.View view, Activity activity) {
        super(view, activity);
        this.mView = view;
        this.activity = activity;
    }

    /**
     * Static entry used by UploadFeedbackTask's background step; returns null when zipping failed.
     */
    public static String getLogZipPath(FeedbackPresenter presenter) {
        return presenter.compressFeedbackLogs();
    }

    public static ISystemReportPresenter.View getPresenterView(FeedbackPresenter presenter) {
        return presenter.mView;
    }

    /**
     * These three wrappers all end in the same notifySystemError call; they differ only in which
     * callback uses them.
     */
    public static void onFeedbackError(FeedbackPresenter presenter) {
        presenter.notifySystemError();
    }

    public static void onFileTokenFailed(FeedbackPresenter presenter) {
        presenter.notifySystemError();
    }

    public static void onFileTokenError(FeedbackPresenter presenter) {
        presenter.notifySystemError();
    }

    public static String setReportContent(FeedbackPresenter presenter, String reportContent) {
        presenter.reportContent = reportContent;
        return reportContent;
    }

    public static String setContactInfo(FeedbackPresenter presenter, String contactInfo) {
        presenter.contactInfo = contactInfo;
        return contactInfo;
    }

    public static String[] setImageList(FeedbackPresenter presenter, String[] imageList) {
        presenter.imageList = imageList;
        return imageList;
    }

    /**
     * Uses the superclass's upload view field, not mView, and does nothing when it is null.
     */
    public static void showWaitDialog(FeedbackPresenter presenter, boolean show) {
        IFileUploadPresenter.View view = presenter.view;
        if (view != null) {
            view.showWaitDlgDefault(show);
        }
    }

    /**
     * uploadImagePath passes the same literal to the factory directly instead of calling this.
     */
    @Override
    public int getTokenType() {
        return 3;
    }

    /**
     * Copies the preference files into a temp folder and zips it
     *
     * @return zip file path, or null if compression failed
     */
    public final String compressFeedbackLogs() {
        String tempDir = StoragePaths.getRootPath() + "/LanroTra" + "/feedbacktemp";
        CommonUtil.createDirs(tempDir);

        CommonUtil.delete(tempDir);
        // lazily resolve the LanroTra output directory
        if (FileSizeFormatter.isEmpty(FileSizeFormatter.lanroTraDir)) {
            if (FileSizeFormatter.isEmpty(FileSizeFormatter.storageDir)) {
                FileSizeFormatter.storageDir = CommonUtil.getStorageDir(activity);
            }
            FileSizeFormatter.lanroTraDir = FileSizeFormatter.storageDir + "/LanroTra";
        }
        String extDir = FileSizeFormatter.lanroTraDir;
        File zipFile = new File(extDir, "feedbacktemp.zip");
        // A zip left from an earlier call is deleted before the new one is written.
        CommonUtil.delete(zipFile);

        // getFileStreamPath("") is the app's files directory; its parent is the app data directory
        // that holds shared_prefs.
        String prefDir = activity.getFileStreamPath("").getParent() + File.separator + "shared_prefs" + File.separator;
        CommonUtil.copy(prefDir + "wallpapaer_config" + ".xml", tempDir + File.separator + "wallpapaer_config" + ".xml");
        CommonUtil.copy(prefDir + "POCKET_LIVE.xml", tempDir + File.separator + "POCKET_LIVE.xml");

        // The returned path is built from extDir and the fixed name rather than taken from
        // zipDirectory, and becomes null when zipping throws.
        String destZip = extDir + File.separator + "feedbacktemp.zip";
        try {
            CommonUtil.zipDirectory(tempDir, extDir);
        } catch (Exception e) {
            UiLog.error(TAG, "getLogZip_ZipUtils.compressedFile_catch:" + e.getMessage());
            e.printStackTrace();
            destZip = null;
        }
        return destZip;
    }

    @Override
    public void reportPaper(String reportContent, String contactInfo, String[] imageList, boolean compressLogs) {
        // In the compress branch the wait dialog stays up while UploadFeedbackTask runs; the
        // fields are cleared here and refilled only once a zip exists.
        if (compressLogs) {
            showWaitDlgDefault(true);
            this.reportContent = null;
            this.contactInfo = null;
            this.imageList = null;
            Task.callInBackground(new UploadFeedbackTask(this, reportContent, contactInfo, imageList));
        } else {
            // Without logs the request goes out at once with null file data.
            submitFeedback(reportContent, contactInfo, imageList, null);
        }
    }

    @Override
    public void onUploadSucceed(String path, String url) {
        // Only the local path is sent, as the single data entry; the url argument is not included.
        String[] datas = {path};
        submitFeedback(reportContent, contactInfo, imageList, datas);
    }

    @Override
    public void uploadImagePath(String path, int type) {
        // A null request from the factory fails the upload at once; otherwise FileTokenCallback
        // hands the token, type and path to the view.
        FileTokenReq findReq = FileTokenReqFactory.createFileTokenReq(3);
        if (findReq == null) {
            notifySystemError();
            return;
        }
        addDisposable(ApiClient.Companion.getService().getFileToken(findReq)
            .compose(RxTransforms.resultIoMainTransformer())
            .subscribeWith(new FileTokenCallback(this, type, path)));
    }

    /**
     * Arguments go to FeedbackReq in the order received; callers pass content, contact, images and
     * then the data array, which is null without logs.
     */
    public void submitFeedback(String imgString, String answer1, String[] answer2, String[] data) {
        FeedbackReq req = new FeedbackReq(imgString, answer1, answer2, data);
        addDisposable(ApiClient.Companion.getService().feedback(req)
            .compose(RxTransforms.resultIoMainTransformer())
            .subscribeWith(new FeedbackCallback(this)));
    }
}
