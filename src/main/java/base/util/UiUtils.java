package base.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;

/**
 * Helpers of the Me tab and its settings: the unread-message count and the new-version flag kept
 * in the notification slots (10 the sum of the message counts, 8 the new-version flag); for the
 * paged wallpaper detail, the cached lists, its whitelist tip, the live wallpaper screen's result
 * and the double-tap guard.
 */
public class UiUtils {
    /**
     * A second tap within this time after the first is ignored.
     */
    public static final long DOUBLE_TAP_MS = 500L;
    public static long lastTapTime;

    public static long getUnreadCount(Context context) {
        return AppPrefs.getNotificationRedType(context, 10);
    }

    public static void setHasNewVersion(Context context, boolean hasNewVersion) {
        AppPrefs.setNotificationRedType(context, 8, hasNewVersion ? 1L : 0L);
    }

    /**
     * The whitelist tip of the wallpaper detail shows unless the user chose not to be reminded.
     */
    public static boolean isPermissionTipEnabled(Context context) {
        return !AppPrefs.getBoolean2(context, "key_is_no_prompt_set_autorun_dialog", false);
    }

    /**
     * The lists the detail pages through, cached by the recommended feed, the newest feed and
     * every other list.
     */
    public static String getTypeOnePaperListJson(Context context) {
        return AppPrefs.getString2(context, "key_wallpaper_home_recommend", "");
    }

    public static String getTypeTwoPaperListJson(Context context) {
        return AppPrefs.getString2(context, "key_wallpaper_home_new", "");
    }

    public static String getDefaultPaperListJson(Context context) {
        return AppPrefs.getString2(context, "key_detail_paper_list", "");
    }

    /**
     * The result of the system's live wallpaper screen (request code 871).
     */
    public static void handleResult(Activity activity, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.showTip(com.syvitia.language.R.string.wallpaper_txt_set_success);
        }
    }

    /**
     * True for a tap that follows the previous one within DOUBLE_TAP_MS.
     */
    public static boolean isFastDoubleClick(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        boolean skip = lastTapTime > 0 && now - lastTapTime < DOUBLE_TAP_MS;
        lastTapTime = now;
        return skip;
    }
}
