/*
 * Receives the result of a Firebase sign-in started from SystemReportActivity and carries the
 * image that waits for it. On success it builds a storage key from the Firebase info and uploads
 * that image at its position. On failure it hides the wait dialog, shows an error toast and logs
 * the exception.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.syvitia.im.core.module.model.FireBaseInfo;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;
import app.log.UiLog;

public class ReportSignInListener implements OnCompleteListener<AuthResult> {
    public final SystemReportActivity activity;
    /**
     * Time in milliseconds at which sign-in started; it is used only to log how long sign-in took.
     */
    public final long startTime;
    public final FireBaseInfo firebaseInfo;
    public final int position;
    public final String url;

    public ReportSignInListener(SystemReportActivity systemReportActivity, long startTime, FireBaseInfo firebaseInfo, String imageUrl, int imagePosition) {
        this.activity = systemReportActivity;
        this.startTime = startTime;
        this.firebaseInfo = firebaseInfo;
        this.url = imageUrl;
        this.position = imagePosition;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {

        if (task.isSuccessful()) {
            // Elapsed time is logged in whole seconds. A start 2500 ms earlier gives 2500/1000 =
            // 2.
            UiLog.debug(SystemReportActivity.TAG,"signInWithCustomToken:success taste time: " + ((System.currentTimeMillis() - this.startTime)/1000L));
            SystemReportActivity.getFirebaseAuth(this.activity).getCurrentUser();
            // The key is the domain and env joined with no separator, so "a" and "b" give "ab".
            String key = this.firebaseInfo.getDomain() + this.firebaseInfo.getEnv();
            SystemReportActivity.uploadImage(this.activity, this.url, key, this.position);
        } else {
            this.activity.showWaitDlgDefault(false);
            ToastUtil.showTip(R.string.lp_me_tips_err);
            // If sign in fails, display a message to the user.
            String err = task.getException().toString();
            UiLog.error(SystemReportActivity.TAG,"signInWithCustomToken failure error: " + err);
        }
    }
}
