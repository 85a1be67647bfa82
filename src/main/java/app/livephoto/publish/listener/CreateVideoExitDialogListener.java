/*
 * Handles the two buttons of the create-video confirm dialog. OK begins the export, while cancel
 * only writes a preference and leaves the screen as it is.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

import app.billing.AppPrefs;

public class CreateVideoExitDialogListener implements DialogConfirmCancelDialog.IDialogListener {
    private final CreateVideoActivity activity;

    public CreateVideoExitDialogListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        // Cancel passes 200 and true to setSetNotTipLowMemory, and no export starts on this path.
        AppPrefs.setSetNotTipLowMemory(activity, 200, true);
    }

    @Override
    public void onOkClick() {
        CreateVideoActivity.startExportFromActivity(activity);
    }
}
