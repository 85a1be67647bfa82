/*
 * Shows upload progress as a whole percentage in the wait dialog of SystemReportActivity on each
 * progress event.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public class UploadProgressListener implements OnProgressListener {
    public final SystemReportActivity activity;
    public UploadProgressListener(SystemReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object state) {
        UploadTask.TaskSnapshot mSnapshot = (UploadTask.TaskSnapshot) state;
        // Multiplying by 100.0 first makes this a double division, which the cast then truncates.
        // 250 of 1000 bytes gives 25.0 and "25%"; 999 of 1000 gives 99.9 and "99%".
        int progress = (int) ((100.0D * mSnapshot.getBytesTransferred()) / mSnapshot.getTotalByteCount());
        String progressStr = progress + "%";
        this.activity.showWaitDlg(progressStr, true);

    }
}
