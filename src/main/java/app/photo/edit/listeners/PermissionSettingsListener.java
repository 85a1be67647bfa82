/*
 * Confirm handler for the storage permission dialog. It builds a package URI from the owning
 * activity's package name and opens that app's system details settings page, then finishes the
 * preview activity.
 */
package app.photo.edit.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class PermissionSettingsListener implements DialogPermissionSetDialog.IDialogListener {

    public final SelectPreviewPermissionListener owner;

    public PermissionSettingsListener(SelectPreviewPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick() {
        // 自行设置权限
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", owner.activity.getPackageName(), null));
        owner.activity.startActivity(intent);
        // The preview activity closes only after the settings page has been started.
        owner.activity.finish();
    }
}
