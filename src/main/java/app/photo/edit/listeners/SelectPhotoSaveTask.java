/*
 * Adds a camera photo to the selection for the photo screen, then finishes the screen with a
 * result and hides the wait dialog. Unlike the album screen's task, the final type values are
 * fixed rather than read from the activity: 1 for the original file, and 0 for a resolved copy
 * added through addItemChecked.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;
import com.syvitia.im.core.thread.AsyncResultCallable;

import app.image2.FileSizeFormatter;
import app.common.CommonUtil;
import app.livephoto.select.SelectionManager;

import app.text.StringUtils;

public class SelectPhotoSaveTask extends AsyncResultCallable {
    public final SelectPhotoActivity activity;

    public SelectPhotoSaveTask(SelectPhotoActivity activity, String cameraPath) {
        // The camera path is handed to the superclass as its tag.
        super(cameraPath);
        this.activity = activity;
    }

    @Override
    public void onResultUI(Object result) {
        Boolean isDone = (Boolean) result;
        SelectPhotoActivity.finishActivityWithResult(activity, true);
        activity.showWaitDlgDefault(false);
    }

    @Override
    public Object runBackground(Object o) {
        String cameraPath = (String) o;
        String resolvePath = FileSizeFormatter.resolveImagePath(activity, cameraPath,
                SelectPhotoActivity.getDisplayWidth(activity),
                SelectPhotoActivity.getDisplayHeight(activity));
        // Same fallback as the album task: the camera file is kept when resolving returns null, a
        // non-image path or the same path; otherwise it is deleted and the resolved copy is added.
        if (resolvePath == null || !StringUtils.isImageFile(resolvePath)
                || resolvePath.equals(cameraPath)) {
            String stylePath = "/StreamCraft".replace("/", "");
            SelectionManager.getInstance().addItem(activity, cameraPath, stylePath, true, 1);
        } else {
            CommonUtil.delete(cameraPath);
            SelectionManager.getInstance().addItemChecked(activity, resolvePath, "Camera", true, 0, false);
        }
        // The result is always false, and onResultUI does not use it.
        return false;
    }
}
