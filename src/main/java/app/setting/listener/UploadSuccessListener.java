/*
 * When an upload finishes, hides the wait dialog of SystemReportActivity. It then passes the
 * image's full URL and its relative path back through onUploadImagePath.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import app.log.UiLog;

public class UploadSuccessListener implements OnSuccessListener {
    public final SystemReportActivity activity;
    public final String pathPrefix;
    public final String pathSuffix;
    /**
     * Index of the report image this upload belongs to, passed back unchanged.
     */
    public final int position;

    public UploadSuccessListener(SystemReportActivity activity, String pathPrefix, String pathSuffix, int position) {

        this.activity = activity;
        this.pathPrefix = pathPrefix;
        this.pathSuffix = pathSuffix;
        this.position = position;
        
    }

    @Override
    public void onSuccess(Object result) {
        UploadTask.TaskSnapshot mSnapshot = (UploadTask.TaskSnapshot) result;
        UiLog.debug(SystemReportActivity.TAG,"uploadFile onSuccess");
        this.activity.showWaitDlgDefault(false);
        // Both strings place the Firebase info path between the other parts. Prefix "p/", path
        // "q/" and suffix "r.jpg" give the URL "p/q/r.jpg" and the relative path "q/r.jpg".
        String uploadUrl = this.pathPrefix + SystemReportActivity.getFireBaseInfo(this.activity).getPath() + this.pathSuffix;
        String relativePath = SystemReportActivity.getFireBaseInfo(this.activity).getPath() + this.pathSuffix;
        this.activity.onUploadImagePath(0, uploadUrl, relativePath, this.position);

    }
}
