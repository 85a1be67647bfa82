/*
 * Reacts to the storage permission request for SelectPaperFragment. Once every permission is
 * granted it loads the videos. On a denial it shows a type 1 permission dialog whose OK opens the
 * app's system settings through PermissionSettingsOkListener.
 */
package app.livephoto.publish.listener;

import android.util.Log;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;

import app.permission.PermissionCallback;

public class PermissionGrantedCallback extends PermissionCallback {
    public final SelectPaperFragment fragment;

    public PermissionGrantedCallback(SelectPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
        Log.i(SelectPaperFragment.getTag(fragment), "onGranted: Read Storage");
        SelectPaperFragment.loadVideos(fragment);
    }

    @Override
    public void onPermissionDenied(String deniedPermission) {
        new DialogPermissionSetDialog(SelectPaperFragment.getAttachedActivity(fragment), 1, new PermissionSettingsOkListener(this))
                .show();
    }
}
