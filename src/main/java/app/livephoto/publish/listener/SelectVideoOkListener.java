/*
 * OK on the permission dialog asks the select-video screen to request the recording permissions.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;

public class SelectVideoOkListener implements DialogPermissionSetDialog.IDialogListener {
    final SelectVideoActivity activity;

    public SelectVideoOkListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick() {
        SelectVideoActivity.callRequestRecordPermissions(activity);
    }
}
