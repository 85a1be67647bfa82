/*
 * Opens the system app details screen for this app so the user can grant permissions there. The
 * package name comes from the fragment's parent activity, reached through the owning
 * PermissionGrantedCallback.
 */
package app.livephoto.publish.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;

public class PermissionSettingsOkListener implements DialogPermissionSetDialog.IDialogListener {
    public final PermissionGrantedCallback callback;

    public PermissionSettingsOkListener(PermissionGrantedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = SelectPaperFragment.getParentActivity(callback.fragment).getPackageName();
        // Uri.fromParts builds a package: URI naming the app, which tells this settings action
        // which app to show.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        callback.fragment.startActivity(intent);
    }
}
