/*
 * Starts SystemReportActivity from the held activity when DialogConfirmDialog is confirmed. The
 * field is typed as a plain Activity, so any screen can own this listener.
 */
package app.setting.listener;

import android.app.Activity;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;
import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;

public final class ReportConfirmListener implements DialogConfirmDialog.IDialogListener{
    public final Activity activity;

    public ReportConfirmListener(Activity router) {
        this.activity = router;
    }

    @Override
    public void onOkClick() {
        SystemReportActivity.start(this.activity);
    }
}
