/*
 * When OK is pressed on the storage-permission dialog, opens the system app-details settings page
 * for this app and then closes the select-video screen.
 */
package app.livephoto.publish.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class StoragePermissionSettingsListener  implements DialogPermissionSetDialog.IDialogListener {
    final SelectVideoStoragePermissionCallback parent;

    public StoragePermissionSettingsListener(SelectVideoStoragePermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOkClick() {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", parent.activity.getPackageName(), null);
        intent.setData(uri);
        parent.activity.startActivity(intent);
        // Unlike the recording variant, this also closes the select-video screen once the settings
        // page has been launched.
        parent.activity.finish();
    }
}
