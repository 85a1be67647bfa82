package media.picker;

import android.app.Activity;

import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;

/**
 * Opens the media pickers of the template and cover editors for a result: photos through the
 * photo picker (the selection comes back in SelectionManager), a video through the video picker
 * (its path comes back as "edit_video_path").
 */
public class RxSchedulers {

    public static void pickMedia(Activity activity, int requestCode, int maxSelectNumber, boolean showCamera, String albumName) {
        app.util.RxSchedulers.pickImage(activity, requestCode, maxSelectNumber, showCamera, albumName);
    }

    public static void pickVideo(Activity activity, int requestCode, String source, boolean showRecord) {
        SelectVideoActivity.launchForResult(activity, null, requestCode, false, 50L, false, source, showRecord);
    }
}
