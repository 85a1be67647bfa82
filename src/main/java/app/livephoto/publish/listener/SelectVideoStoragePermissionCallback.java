/*
 * Gates loading the select-video list on storage permission. A full grant loads the videos, and a
 * denied write-storage permission shows a dialog that leads to app settings.
 */
package app.livephoto.publish.listener;

import android.Manifest;
import android.util.Log;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;

import app.permission.PermissionCallback;

public class SelectVideoStoragePermissionCallback extends PermissionCallback {
    final SelectVideoActivity activity;

    public SelectVideoStoragePermissionCallback(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        Log.i(SelectVideoActivity.getTag(activity), "onGranted: Read Storage");
        SelectVideoActivity.loadVideos(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {

        // Only a WRITE_EXTERNAL_STORAGE denial shows the settings dialog. Other denied permissions
        // get no dialog, and the videos are not loaded.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            DialogPermissionSetDialog customDialog = new DialogPermissionSetDialog(activity, 1, new StoragePermissionSettingsListener(this));
            customDialog.show();
        }
    }

}
