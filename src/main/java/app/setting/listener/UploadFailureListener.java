/*
 * Handles a failed upload from SystemReportActivity by logging a fixed message and hiding the wait
 * dialog. The exception is not included in the log.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;
import com.google.android.gms.tasks.OnFailureListener;

import app.log.UiLog;

public class UploadFailureListener implements OnFailureListener {
    public final SystemReportActivity activity;
    public UploadFailureListener(SystemReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        UiLog.debug(SystemReportActivity.TAG,"uploadFile onFailure");
        this.activity.showWaitDlgDefault(false);
    }
}
