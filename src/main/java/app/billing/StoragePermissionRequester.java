/*
 * Requests WRITE_EXTERNAL_STORAGE through PermissionManager and routes the result to a
 * StoragePermissionCallback that wraps the caller's callback. The AppPrefs permission flag at
 * index 3 decides whether an explanation dialog comes before the system request.
 */
package app.billing;

import android.Manifest;
import android.app.Activity;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

import app.permission.PermissionCallback;
import app.permission.PermissionManager;

public class StoragePermissionRequester {

    public void requestStoragePermission(final Activity activity, final PermissionCallback callback) {
        // The first time, an explanation dialog is shown before the system request.
        if (AppPrefs.isPermissionFirst(activity, 3)) {
            new DialogPermissionSetDialog(activity, 3,
                    () -> PermissionManager.getInstance().requestPermissionsFromActivity(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new StoragePermissionCallback(this, activity, callback))).show();
            // The flag is cleared as soon as the dialog is shown, not when the user responds;
            // later calls go straight to the system request unless the flag is set back to true.
            AppPrefs.setPermissionFirst(activity, 3, false);
        } else {
            PermissionManager.getInstance().requestPermissionsFromActivity(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new StoragePermissionCallback(this, activity, callback));
        }
    }
}
