/*
 * Storage-permission callback for the photo screen. On grant it shows the loading view and loads
 * albums with reload always set to true. When write storage is denied, it opens the settings
 * dialog and passes itself so the listener can reach the activity.
 */
package app.photo.edit.listeners;

import android.Manifest;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;

import app.common.CommonUtil;
import app.permission.PermissionCallback;

public class PhotoPermissionCallback extends PermissionCallback
{
    public final SelectPhotoActivity activity;

    public PhotoPermissionCallback(SelectPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAllGranted()
    {
        SelectPhotoActivity.getLoadingView(activity).show();
        activity.getPresenter().loadAlbumData(CommonUtil.getAppContext(activity), true);
    }

    @Override
    public void onPermissionDenied(String permission)
    {
        // Other denied permissions have no effect here.
        if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
        {
            DialogPermissionSetDialog dialog = new DialogPermissionSetDialog(activity,
                    1, new PhotoSettingsDialogListener(this));
            dialog.show();
        }
    }
}
