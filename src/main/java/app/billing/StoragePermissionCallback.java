/*
 * Wraps a caller's PermissionCallback for the storage request made by StoragePermissionRequester.
 * When all permissions are granted it records key_have_storage as true in the POCKET_LIVE
 * preferences, then forwards the event. A denial is forwarded first. If the denied permission is
 * WRITE_EXTERNAL_STORAGE, a DialogPermissionSetDialog of type 1 is then shown, and its action
 * opens the app's details page in system settings and finishes the activity.
 */
package app.billing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

import app.permission.PermissionCallback;

public class StoragePermissionCallback extends PermissionCallback {
    public final Activity activity;
    public final PermissionCallback callback;

    public StoragePermissionCallback(StoragePermissionRequester requester, Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAllGranted() {
        // The literal true is boxed to Boolean, so putValue stores it with putBoolean, and it must
        // be read back as a boolean.
        AppPrefs.putPocketLiveValue(activity, "key_have_storage", true);
        // The wrapped callback may be null; then only the preference is written.
        if (callback != null) {
            callback.onAllGranted();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        if (callback != null) {
            callback.onPermissionDenied(permission);
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            final Activity activity = this.activity;
            // Offer to open the app's system settings page so the permission can be granted there.
            new DialogPermissionSetDialog(this.activity, 1,
                    () -> {
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(settingsIntent);
                        activity.finish();
                    }).show();
        }
    }
}
