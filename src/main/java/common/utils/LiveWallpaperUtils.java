package common.utils;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import app.image2.prefs.PreferenceHelper;

/**
 * State of the app's live wallpaper for the background services.
 */
public class LiveWallpaperUtils {

    /**
     * True while the live wallpaper set on the device is this app's.
     */
    public static boolean isWallpaperServiceRunning(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Path of the paper the wallpaper plays, as the wallpaper service saved it; "" when none is
     * set.
     */
    public static String getWallpaperSetting(Context context) {
        return PreferenceHelper.getPreferences(context, "wallpapaer_config").getString("key_current_paper_path", "");
    }
}
