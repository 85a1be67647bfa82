/*
 * Saves the draw board's result bitmap as a JPEG in the activity's drawboard folder and reports
 * the outcome. runBackground returns the file path, an empty string on any failure, or null when
 * storage is short. onResultUI shows a failure tip for both empty and null results. Otherwise it
 * asks the media scanner to index the file, with ScanCompleteListener as the completion callback.
 */
package app.photo.edit.listeners;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.syvitia.im.core.thread.AsyncResultCallable;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.image2.ImgToolKit;
import app.ui.tracker.ToastUtil;

import java.io.File;

public class SaveBitmapTask extends AsyncResultCallable {

    final PhotoEditActivity activity;

    public SaveBitmapTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultUI(Object result) {
        String path = (String) result;
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showTip(R.string.photo_msg_save_fail);
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ScanCompleteListener(this));
        }
    }

    @Override
    public Object runBackground(Object data) {
        String path;
        Bitmap resultBitmap;
        try {
            resultBitmap = PhotoEditActivity.getDrawBoard(activity).getResultBitmap();
            // Storage is checked after the bitmap is obtained. Too little space shows its own tip
            // and returns null, which onResultUI then also reports as a save failure.
            if (!CommonUtil.hasEnoughStorage(100L)) {
                ToastUtil.showTip(R.string.msg_sdcard_no_space);
                return null;
            }

            String dir = activity.getStorageDir() + "/" + "drawboard";
            // A millisecond timestamp in the name keeps each temporary file separate from earlier
            // saves.
            File photoFile = new File(dir, "edit_tmp_file_" + System.currentTimeMillis() + ".jpg");
            path = photoFile.getAbsolutePath();
        } catch (Throwable e) {
            return "";
        }
        try {
            if (!ImgToolKit.saveJpeg(resultBitmap, path)) {
                return "";
            }
        } catch (Throwable e) {
            // a failed write is reported as an empty path
            return "";
        }
        return path;
    }
}
