/*
 * After a denied recording permission, sends the user to the system app details screen for this
 * app. It uses the package name of the fragment's activity, reached through the owning
 * VideoRecordPermissionCallback.
 */
package app.livephoto.publish.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;

public class VideoPermissionOkListener implements DialogPermissionSetDialog.IDialogListener {
    public final VideoRecordPermissionCallback callback;

    public VideoPermissionOkListener(VideoRecordPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI from Uri.fromParts tells the settings action which app to show.
        Uri uri = Uri.fromParts("package", SelectPaperFragment.getFragmentActivity(callback.fragment).getPackageName(), null);
        intent.setData(uri);
        callback.fragment.startActivity(intent);
    }
}
