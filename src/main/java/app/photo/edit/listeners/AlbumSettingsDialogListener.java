/*
 * On OK, opens the system details settings page for this app, using a package URI built from the
 * activity's package name, and then finishes the album activity reached through the stored
 * permission callback.
 */
package app.photo.edit.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class AlbumSettingsDialogListener implements DialogPermissionSetDialog.IDialogListener {
    public final AlbumPermissionCallback callback;

    public AlbumSettingsDialogListener(AlbumPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", callback.activity.getPackageName(), null));
        callback.activity.startActivity(intent);
        // Finishing right after starting settings closes the album screen rather than leaving it
        // behind the settings page.
        callback.activity.finish();
    }
}
