/*
 * Handles the outcome of the recording permission request. When all permissions are granted, it
 * starts VideoRecordActivity for a result, with 100 as the first argument and the fragment's video
 * client id. On a denial it shows a type 2 permission dialog whose OK opens app settings.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;
import com.rendatia.android.livephoto.ui.publish.VideoRecordActivity;

import app.permission.PermissionCallback;

public class VideoRecordPermissionCallback extends PermissionCallback {
    public final SelectPaperFragment fragment;

    public VideoRecordPermissionCallback(SelectPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
        VideoRecordActivity.startForResult(100,
                SelectPaperFragment.getOwnerActivity(fragment), SelectPaperFragment.getVideoClientId(fragment));
    }
    @Override
    public void onPermissionDenied(String deniedPermission) {
        new DialogPermissionSetDialog(SelectPaperFragment.getCurrentActivity(fragment), 2,
                new VideoPermissionOkListener(this)
        ).show();
    }
}
