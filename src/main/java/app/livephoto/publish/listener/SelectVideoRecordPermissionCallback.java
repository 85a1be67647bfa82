/*
 * Gates video recording on permissions. Once all are granted it opens the recorder for a result
 * with request code 100 and the screen's client id. Any denial instead shows a dialog whose OK
 * opens app settings.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;
import com.rendatia.android.livephoto.ui.publish.VideoRecordActivity;

import app.permission.PermissionCallback;

public class SelectVideoRecordPermissionCallback extends PermissionCallback {
    final SelectVideoActivity activity;

    public SelectVideoRecordPermissionCallback(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        VideoRecordActivity.startForResult(100, activity, SelectVideoActivity.getVideoClientId(activity));
    }

    @Override
    public void onPermissionDenied(String permission) {
        // Any denied permission, not only a specific one, shows dialog type 2 with the settings
        // shortcut.
        DialogPermissionSetDialog customDialog = new DialogPermissionSetDialog(activity, 2, new RecordPermissionSettingsListener(this));
        customDialog.show();
    }

}
