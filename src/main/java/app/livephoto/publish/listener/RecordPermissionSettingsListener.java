/*
 * When OK is pressed on the record-permission dialog, opens the system app-details settings page
 * for this app so the user can change permissions there.
 */
package app.livephoto.publish.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class RecordPermissionSettingsListener implements DialogPermissionSetDialog.IDialogListener {
            final SelectVideoRecordPermissionCallback parent;

    public RecordPermissionSettingsListener(SelectVideoRecordPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOkClick() {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from the activity's own package name selects this app's details
        // page.
        Uri uri = Uri.fromParts("package", parent.activity.getPackageName(), null);
        intent.setData(uri);
        parent.activity.startActivity(intent);

    }
}
