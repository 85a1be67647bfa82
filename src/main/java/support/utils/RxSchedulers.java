package support.utils;

import android.app.Activity;
import android.os.Bundle;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;

import java.io.File;

/**
 * Helpers of the downloaded-wallpaper screen: setting a downloaded video as the live wallpaper
 * (the path is kept as the preview paper that VideoLiveWallpaper plays, then the system preview
 * opens with request code 871), and the share started from its share sheet.
 */
public class RxSchedulers {

    /** The paper name is the file name without its extension: "/a/b/c.mp4" gives "c". */
    public static String getPaperName(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void setWallpaper(Activity activity, String paperName, String path) {
        if (paperName == null || paperName.isEmpty() || !new File(path).exists()) {
            return;
        }
        AppPrefs.putValue(activity, "wallpapaer_config", "key_preview_paper_path", path);
        VideoLiveWallpaper.showSetWallpaperGuide(activity, VideoLiveWallpaper.class);
    }

    /** Back from the live-wallpaper preview: RESULT_OK means the wallpaper was set. */
    public static void onShareActivityResult(Activity activity, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.showTip(R.string.wallpaper_txt_set_success);
        }
    }

    public static int handleShareResult(Activity activity, String title, int platform, ShareSdkInfo info,
                                        share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    public static void showShareResult(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }

    public static void saveShareResult(Bundle outState, int shareId) {
        share.sdk.RxSchedulers.saveState(outState, shareId);
    }

    public static int restoreShareResult(Bundle savedInstanceState, int shareId) {
        return share.sdk.RxSchedulers.restoreState(savedInstanceState, shareId);
    }
}
