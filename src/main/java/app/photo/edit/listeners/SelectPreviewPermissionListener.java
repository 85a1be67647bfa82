/*
 * Drives the preview screen after a permission request. Once every permission is granted, it shows
 * the loading view and asks the presenter for albums. A storage write denial instead opens a
 * dialog, whose PermissionSettingsListener reaches the activity through this object.
 */
package app.photo.edit.listeners;

import android.Manifest;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.photo.SelectPreviewActivity;

import app.common.CommonUtil;
import app.permission.PermissionCallback;

/**
 * 权限请求结果回调
 * <ul>
 * <li>全部授权后显示等待框并加载相册</li>
 * <li>拒绝读写权限时弹出对话框，确定后跳转至手动权限设置页面</li>
 * </ul>
 */
public class SelectPreviewPermissionListener extends PermissionCallback {
    public final SelectPreviewActivity activity;

    public SelectPreviewPermissionListener(SelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        SelectPreviewActivity.getLoadingView(activity).show();
        // Loads with the application context from CommonUtil and passes true as the second
        // argument.
        activity.getPresenter().loadAlbumData(CommonUtil.getAppContext(activity), true);
    }

    @Override
    public void onPermissionDenied(String perms) {
        // Only a WRITE_EXTERNAL_STORAGE denial is handled, matched as an exact string; other
        // denied permissions do nothing here.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms)) {
            new DialogPermissionSetDialog(activity, 1
                , new PermissionSettingsListener(this)).show();
        }
    }
}
