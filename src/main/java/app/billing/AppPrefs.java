package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.image2.prefs.PreferenceHelper;

import app.log.LogConfig;
import app.log.UiLog;

import app.text.StringUtils;

import java.util.Set;

/**
 * Static accessors for the "POCKET_LIVE" preferences file. Every reader falls back to the given
 * default, and every writer goes through putValue.
 */
public class AppPrefs {
    public static boolean enabledFlag;

    public static String getVersionInfo(Context context) {
        return getString2(context, "key_version_info", "");
    }

    public static String getAppInfo(Context context) {
        return getString2(context, "key_app_info", "");
    }

    public static String getUserInfo(Context context) {
        return getString2(context, "key_user_info", "");
    }

    public static String getAppShareSdk(Context context) {
        return getString2(context, "key_app_share_sdk", "");
    }

    public static String getSearchLocal(Context context) {
        return getString2(context, "key_search_local", "");
    }

    /**
     * Always stores false, whatever the caller wants. isFirstUserOperator reads the same key with
     * default true, so an unset key counts as first.
     */
    public static void setFirstUserOperator(Context context, String str) {
        boolean z = false;
        putPocketLiveValue(context, StringUtils.concat("key_first_user_operator", str), Boolean.valueOf(z));
    }

    public static boolean isFirstUserOperator(Context context, String str) {
        boolean z = true;
        return getBoolean2(context, "key_first_user_operator" + str, z);
    }

    /**
     * The getter builds the key as the base plus the index, e.g. i = 2 reads
     * "key_notification_red_type2". The concatInt key used here must produce that same string, or
     * the value is written under a key that is never read.
     */
    public static void setNotificationRedType(Context context, int i, long j2) {
        putPocketLiveValue(context, StringUtils.concat("key_notification_red_type", i), Long.valueOf(j2));
    }

    public static long getNotificationRedType(Context context, int i) {
        return getLong2(context, "key_notification_red_type" + i, 0);
    }

    public static void setPaperUserTip(Context context, int i, boolean z) {
        putPocketLiveValue(context, StringUtils.concat("key_paper_user_tip", i), Boolean.valueOf(z));
    }

    /**
     * An index never written reads as true.
     */
    public static boolean isPaperUserTipShown(Context context, int i) {
        return getBoolean2(context, "key_paper_user_tip" + i, true);
    }

    public static void setTabUpdateTime(Context context, int i, long j2) {
        putPocketLiveValue(context, StringUtils.concat("key_tab_update_time", i), Long.valueOf(j2));
    }

    public static long getTabUpdateTime(Context context, int i) {
        return getLong2(context, "key_tab_update_time" + i, 0);
    }

    public static void setShowSetAutorunDialog(Context context, boolean z) {
        putPocketLiveValue(context, "key_is_show_set_autorun_dialog", Boolean.valueOf(z));
    }

    public static boolean isShowScreenLock(Context context) {
        return getBoolean2(context, "key_is_show_screen_lock", true);
    }

    public static void setDialogUpdateTime(Context context, int i, long j2) {
        putPocketLiveValue(context, StringUtils.concat("key_dialog_update_time", i), Long.valueOf(j2));
    }

    public static long getDialogUpdateTime(Context context, int i) {
        return getLong2(context, "key_dialog_update_time" + i, 0);
    }

    public static void setPermissionFirst(Context context, int i, boolean z) {
        putPocketLiveValue(context, StringUtils.concat("key_permision_first", i), Boolean.valueOf(z));
    }

    public static boolean isPermissionFirst(Context context, int i) {
        return getBoolean2(context, "key_permision_first" + i, true);
    }

    public static int getHomePaperNewCount(Context context) {
        return getInt2(context, "key_home_paper_new_count", 0);
    }

    public static void setContinuousStartAppDays(Context context, int i) {
        putPocketLiveValue(context, "key_Continuous_start_app_days", Integer.valueOf(i));
    }

    public static int getContinuousStartAppDays(Context context) {
        return getInt2(context, "key_Continuous_start_app_days", 0);
    }

    public static boolean isAutorunStartTimestampEnabled(Context context) {
        return getBoolean2(context, "key_is_enable_autorun_start_timestamp", false);
    }

    public static void setNotWifiVideoPlay(Context context, boolean z) {
        putPocketLiveValue(context, "key_not_wifi_video_play", Boolean.valueOf(z));
    }

    public static boolean isNotWifiVideoPlayEnabled(Context context) {
        return getBoolean2(context, "key_not_wifi_video_play", false);
    }

    public static String getServerUrl(Context context) {
        boolean release = LogConfig.release;
        // The default server is the one the JVM system property server.url names, else
        // https://api.example.
        String str = System.getProperty("server.url", "https://api.example");
        // Release builds always use the default server.
        if (release) {
            return str;
        }
        release = LogConfig.debugEnabled;
        // Outside release builds, a stored "key_server_url" overrides the default. The default is
        // used when none is stored or the read fails.
        return getString2(context, "key_server_url", str);
    }

    public static boolean isVideoVoiceOpen(Context context) {
        return getBoolean2(context, "key_video_voice_open", true);
    }

    public static boolean isWallpaperVoiceOpen(Context context) {
        return getBoolean2(context, "key_wallpaper_voice_open", true);
    }

    public static void setTaskDailyId(Context context, int i, long j2) {
        putPocketLiveValue(context, StringUtils.concat("key_task_daily_id", i), Long.valueOf(j2));
    }

    public static void setUserBlack(Context context, boolean z) {
        putPocketLiveValue(context, "key_user_black", Boolean.valueOf(z));
    }

    public static void setSetNotTipLowMemory(Context context, int i, boolean z) {
        putPocketLiveValue(context, StringUtils.concat("key_set_not_tip_low_memory", i), Boolean.valueOf(z));
    }

    public static boolean isSetNotTipLowMemory(Context context, int i) {
        return getBoolean2(context, "key_set_not_tip_low_memory" + i, false);
    }

    public static boolean isFirstHomeGuide(Context context) {
        return getBoolean2(context, "key_first_home_guide", true);
    }

    public static void setServerType(Context context, int i) {
        putPocketLiveValue(context, "key_server_type", Integer.valueOf(i));
    }

    public static String getSubscripList(Context context) {
        return getString2(context, "key_subscrip_list", "");
    }

    public static void setUserSubType(Context context, int i) {
        putPocketLiveValue(context, "key_user_sub_type", Integer.valueOf(i));
    }

    public static int getUserSubType(Context context) {
        return getInt2(context, "key_user_sub_type", 0);
    }

    public static boolean isShareType(Context context, int i) {
        return getBoolean2(context, "key_share_type" + i, true);
    }

    public static void setShareType(Context context, int i, boolean z) {
        putPocketLiveValue(context, StringUtils.concat("key_share_type", i), Boolean.valueOf(z));
    }

    public static boolean isShowDetailContent(Context context) {
        return getBoolean2(context, "key_show_detail_content", true);
    }

    /**
     * An unset key reads as 2.
     */
    public static int getGuideType(Context context) {
        int i = 2;
        return getInt2(context, "key_guide_type", i);
    }

    public static void setGifPicture(Context context, int i) {
        putPocketLiveValue(context, "key_set_gif_picture", Integer.valueOf(i));
    }

    public static int getGifPicture(Context context) {
        return getInt2(context, "key_set_gif_picture", 0);
    }

    /**
     * Any exception while reading returns the default z, so callers never see one. A key stored
     * with another type makes getBoolean throw ClassCastException, which also ends in the default.
     * getString2, getInt2 and getLong2 follow the same rule.
     */
    public static boolean getBoolean2(Context context, String str, boolean z) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getBoolean(str, z);
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    public static String getString2(Context context, String str, String str2) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getString(str, str2);
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static int getInt2(Context context, String str, int i) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getInt(str, i);
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public static long getLong2(Context context, String str, long j2) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getLong(str, j2);
        } catch (Exception e) {
            e.printStackTrace();
            return j2;
        }
    }

    /**
     * Writes obj under key str2 in the preferences file named str. A null context returns false
     * and writes nothing. A null obj, or a type other than String, Integer, Boolean, Long, Float
     * or Set, matches no branch. commit still runs in that case and its result is returned. commit
     * writes synchronously on the calling thread.
     */
    public static boolean putValue(Context context, String str, String str2, Object obj) {
        String logTag = "REGESTER New Signature wrote";
        String str3 = "Sucess";
        if (context == null) {
            return false;
        }
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(context, str).edit();
        if (obj instanceof String) {
            edit.putString(str2, String.valueOf(obj));
            UiLog.debug(logTag, str3);
        } else if (obj instanceof Integer) {
            edit.putInt(str2, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str2, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Long) {
            edit.putLong(str2, ((Long) obj).longValue());
        } else if (obj instanceof Float) {
            edit.putFloat(str2, ((Float) obj).floatValue());
        } else if (obj instanceof Set) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The set is stored without checks, so its elements must be strings.
            edit.putStringSet(str2, (Set) obj);
        }
        return edit.commit();
    }

    /**
     * Writes to the same file all the readers above use. Values stored through another file name
     * are not seen by them.
     */
    public static boolean putPocketLiveValue(Context context, String str, Object obj) {
        return putValue(context, "POCKET_LIVE", str, obj);
    }
}
