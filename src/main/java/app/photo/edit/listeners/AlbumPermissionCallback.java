/*
 * Handles the storage-permission outcome for the album screen. On grant it either clears the album
 * list or shows the loading view, then asks the presenter to load albums with the app context and
 * the reloadAll flag. A denied write-storage permission opens a settings dialog whose listener
 * keeps this callback, so it can reach the activity.
 */
package app.photo.edit.listeners;

import android.Manifest;
import android.util.Log;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;

import app.common.CommonUtil;
import app.permission.PermissionCallback;

public class AlbumPermissionCallback extends PermissionCallback {
    public final SelectAlbumActivity activity;
    public final boolean clearList;
    public final boolean reloadAll;

    public AlbumPermissionCallback(SelectAlbumActivity activity, boolean clearList, boolean reloadAll) {
        this.activity = activity;
        this.clearList = clearList;
        this.reloadAll = reloadAll;
    }

    @Override
    public void onAllGranted() {
        Log.i(SelectAlbumActivity.getTag(activity), "onGranted: Read Storage");
        // Clearing and the spinner are exclusive: with clearList set the list is emptied and no
        // loading view is shown, otherwise the list is kept and the spinner shown.
        if (clearList) {
            SelectAlbumActivity.getAlbums(activity).clear();
        } else {
            SelectAlbumActivity.getLoadingView(activity).show();
        }
        activity.getPresenter().loadAlbumData(CommonUtil.getAppContext(activity), reloadAll);
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.i(SelectAlbumActivity.getTag(activity), "onDenied: Write Storage: " + permission);
        // Any other denied permission is only logged.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            DialogPermissionSetDialog dialog = new DialogPermissionSetDialog(activity,
                    1, new AlbumSettingsDialogListener(this));
            dialog.show();
        }
    }
}
