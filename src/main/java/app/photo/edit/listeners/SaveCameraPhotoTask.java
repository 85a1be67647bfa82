/*
 * Adds a photo just taken with the camera to the shared selection, then closes the album screen
 * with RESULT_OK. runBackground resolves the photo against the screen size. If that gives a
 * different image file, the original is deleted and the new path is added under "Camera";
 * otherwise the original path is added. onResultUI closes the screen without looking at the
 * returned flag.
 */
package app.photo.edit.listeners;

import android.app.Activity;
import android.content.Intent;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;
import com.syvitia.im.core.thread.AsyncResultCallable;

import app.common.CommonUtil;
import app.image2.FileSizeFormatter;
import app.livephoto.select.SelectionManager;

import app.text.StringUtils;

public class SaveCameraPhotoTask extends AsyncResultCallable {
    public final SelectAlbumActivity activity;

    public SaveCameraPhotoTask(SelectAlbumActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResultUI(Object result) {
        Boolean isOk = (Boolean) result;
        activity.showWaitDlgDefault(false);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public Object runBackground(Object o) {
        String cameraPath = (String) o;
        String resolvePath = FileSizeFormatter.resolveImagePath(activity, cameraPath,
                SelectAlbumActivity.getScreenWidth(activity),
                SelectAlbumActivity.getScreenHeight(activity));
        SelectionManager manager = SelectionManager.getInstance();
        // Keeps the camera file when resolving returns null, a non-image path, or the same path;
        // deleting in those cases would remove the only copy.
        if (resolvePath == null || !StringUtils.isImageFile(resolvePath)
                || resolvePath.equals(cameraPath)) {
            // Removing the slash leaves the bare name, which is used as the folder label.
            String stylePath = "/StreamCraft".replace("/", "");
            manager.addItem(activity, cameraPath, stylePath, true, SelectAlbumActivity.getQualityType(activity));
        } else {
            CommonUtil.delete(cameraPath);
            manager.addItem(activity, resolvePath, "Camera", true, SelectAlbumActivity.getQualityType(activity));
        }
        manager.reset();
        // The result is always false and is not used by onResultUI.
        return false;
    }
}
