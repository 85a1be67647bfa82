package media.picker;

import android.app.Activity;

import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;

/**
 * Opens the video picker of the template and cover editors for a result (its path comes back as
 * "edit_video_path").
 */
public class VideoPickerLauncher {

    public static void pickVideo(Activity activity, int requestCode, String source, boolean showRecord) {
        SelectVideoActivity.launchForResult(activity, null, requestCode, false, 50L, false, source, showRecord);
    }
}
