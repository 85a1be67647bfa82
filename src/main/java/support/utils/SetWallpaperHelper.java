package support.utils;

import android.app.Activity;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;

import java.io.File;

/**
 * Helpers of the downloaded-wallpaper screen: setting a downloaded video as the live wallpaper
 * (the path is kept as the preview paper that VideoLiveWallpaper plays, then the system preview
 * opens with request code 871), and the result of that preview.
 */
public class SetWallpaperHelper {

    public static void setWallpaper(Activity activity, String paperName, String path) {
        if (paperName == null || paperName.isEmpty() || !new File(path).exists()) {
            return;
        }
        AppPrefs.putValue(activity, "wallpapaer_config", "key_preview_paper_path", path);
        VideoLiveWallpaper.showSetWallpaperGuide(activity, VideoLiveWallpaper.class);
    }

    /** Back from the live-wallpaper preview: RESULT_OK means the wallpaper was set. */
    public static void onSetWallpaperResult(Activity activity, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.showTip(R.string.wallpaper_txt_set_success);
        }
    }
}
