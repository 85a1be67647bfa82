/*
 * Permission callback that opens the system camera once every requested permission is granted. The
 * camera writes to a timestamped JPEG in a temp folder. The file path is published through the
 * static SelectionManager.capturedPath, so code handling the result under requestCode can find the
 * photo. If storage or camera permission is denied, a dialog appears whose OK and cancel choices
 * both finish the activity, and OK also opens permission settings.
 */
package app.livephoto.select;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import app.common.CommonUtil;

import app.permission.PermissionCallback;
import app.image2.StoragePaths;
import app.text.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraCapture extends PermissionCallback {
    public final int requestCode;
    public final Activity activity;

    public CameraCapture(SelectionManager manager, Activity context, int requestCode) {
        this.activity = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllGranted() {
        // File names take the form IMG_yyyyMMdd_HHmmss.jpg, to the second.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String dir = StringUtils.concat(StoragePaths.getRootPath(), "/LanroTra") + "/temp";
        // The folder must exist before the camera app tries to write into it.
        CommonUtil.createDirs(dir);
        // The path is stored statically before launch because the photo only exists after the
        // camera returns to the activity.
        SelectionManager.capturedPath = dir + "/IMG_" + timeStamp + ".jpg";
        File output = new File(SelectionManager.capturedPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoURI = Uri.fromFile(output);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPermissionDenied(String permission) {
        // A null or empty permission name is ignored.
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // Each call handles one permission name, so at most one of these two dialogs shows.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            DialogPermissionSetDialog permissionDialog = new DialogPermissionSetDialog(activity, 1, new DialogPermissionSetDialog.IDialogListener() {
                @Override
                public void onOkClick() {
                    // The activity finishes first, then the settings screen is opened with request
                    // code 102.
                    activity.finish();
                    CommonUtil.gotoPermissionSetting(activity, 102);
                }

                public void dialogCancel(int type) {
                    activity.finish();
                }
            });
            permissionDialog.show();
        }
        if (Manifest.permission.CAMERA.equals(permission)) {
            DialogPermissionSetDialog permissionDialog = new DialogPermissionSetDialog(activity, 1, new DialogPermissionSetDialog.IDialogListener() {
                @Override
                public void onOkClick() {
                    activity.finish();
                    CommonUtil.gotoPermissionSetting(activity, 102);
                }

                public void dialogCancel(int type) {
                    activity.finish();
                }
            });
            permissionDialog.show();
        }
    }

}
