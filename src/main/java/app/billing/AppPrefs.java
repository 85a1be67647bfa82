/*
 * Stores and reads app settings in the SharedPreferences file named POCKET_LIVE, which is obtained
 * through PreferenceHelper. Every setter goes through putPocketLiveValue and then putValue. Every
 * read goes through one of four typed readers, which return the caller's default on any exception.
 * Many settings are indexed: the key is a base name followed by an integer, so a setter and its
 * getter must build the same string. Most boolean flags default to true while unset and turn false
 * only once a setter stores false.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.image2.prefs.PreferenceHelper;

import app.log.LogConfig;
import app.log.UiLog;

import app.text.StringUtils;

import java.util.Set;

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
     * Stores false under the operation-specific key, so the matching isFirstUserOperator call
     * stops reporting a first use; e.g. operation "share" writes key_first_user_operator followed
     * by share.
     */
    public static void setFirstUserOperator(Context context, String operation) {
        putPocketLiveValue(context, StringUtils.concat("key_first_user_operator", operation), Boolean.valueOf(false));
    }

    /**
     * Returns true while nothing is stored for this operation, because the default is true; it
     * becomes false only after setFirstUserOperator has run for the same string.
     */
    public static boolean isFirstUserOperator(Context context, String operation) {
        return getBoolean2(context, "key_first_user_operator" + operation, true);
    }

    /**
     * The getter builds the key as the base plus the index, e.g. type = 2 reads
     * "key_notification_red_type2". The concatInt key used here must produce that same string, or
     * the value is written under a key that is never read.
     */
    public static void setNotificationRedType(Context context, int type, long count) {
        putPocketLiveValue(context, StringUtils.concat("key_notification_red_type", type), Long.valueOf(count));
    }

    /**
     * Reads the long stored under the base name followed by the index, or 0 for an index never
     * written.
     */
    public static long getNotificationRedType(Context context, int type) {
        return getLong2(context, "key_notification_red_type" + type, 0);
    }

    public static void setPaperUserTip(Context context, int tip, boolean show) {
        putPocketLiveValue(context, StringUtils.concat("key_paper_user_tip", tip), Boolean.valueOf(show));
    }

    /**
     * Defaults to true when nothing is stored for this tip index, so an unset tip reads as true.
     */
    public static boolean isPaperUserTipShown(Context context, int tip) {
        return getBoolean2(context, "key_paper_user_tip" + tip, true);
    }

    /**
     * Stores one long per tab index under key_tab_update_time plus the index; getTabUpdateTime
     * returns 0 for a tab never set.
     */
    public static void setTabUpdateTime(Context context, int tab, long time) {
        putPocketLiveValue(context, StringUtils.concat("key_tab_update_time", tab), Long.valueOf(time));
    }

    public static long getTabUpdateTime(Context context, int tab) {
        return getLong2(context, "key_tab_update_time" + tab, 0);
    }

    public static void setShowSetAutorunDialog(Context context, boolean show) {
        putPocketLiveValue(context, "key_is_show_set_autorun_dialog", Boolean.valueOf(show));
    }

    public static boolean isShowScreenLock(Context context) {
        return getBoolean2(context, "key_is_show_screen_lock", true);
    }

    public static void setDialogUpdateTime(Context context, int dialog, long time) {
        putPocketLiveValue(context, StringUtils.concat("key_dialog_update_time", dialog), Long.valueOf(time));
    }

    public static long getDialogUpdateTime(Context context, int dialog) {
        return getLong2(context, "key_dialog_update_time" + dialog, 0);
    }

    /**
     * Indexed by permission number; StoragePermissionRequester uses index 3, so its flag lives
     * under key_permision_first3.
     */
    public static void setPermissionFirst(Context context, int permission, boolean first) {
        putPocketLiveValue(context, StringUtils.concat("key_permision_first", permission), Boolean.valueOf(first));
    }

    /**
     * True until setPermissionFirst stores false for that index, since the default is true.
     */
    public static boolean isPermissionFirst(Context context, int permission) {
        return getBoolean2(context, "key_permision_first" + permission, true);
    }

    public static int getHomePaperNewCount(Context context) {
        return getInt2(context, "key_home_paper_new_count", 0);
    }

    /**
     * Stored as an Integer, so it must be read with getInt2 as getContinuousStartAppDays does; a
     * getLong2 read of this key would throw inside the reader and yield its default.
     */
    public static void setContinuousStartAppDays(Context context, int days) {
        putPocketLiveValue(context, "key_Continuous_start_app_days", Integer.valueOf(days));
    }

    public static int getContinuousStartAppDays(Context context) {
        return getInt2(context, "key_Continuous_start_app_days", 0);
    }

    public static boolean isAutorunStartTimestampEnabled(Context context) {
        return getBoolean2(context, "key_is_enable_autorun_start_timestamp", false);
    }

    public static void setNotWifiVideoPlay(Context context, boolean enabled) {
        putPocketLiveValue(context, "key_not_wifi_video_play", Boolean.valueOf(enabled));
    }

    public static boolean isNotWifiVideoPlayEnabled(Context context) {
        return getBoolean2(context, "key_not_wifi_video_play", false);
    }

    /**
     * Returns the base server address; only non-release builds read a stored override.
     */
    public static String getServerUrl(Context context) {
        boolean release = LogConfig.release;
        // The default server is the one the JVM system property server.url names, else
        // https://api.example.
        String defaultUrl = System.getProperty("server.url", "https://api.example");
        // Release builds always use the default server.
        if (release) {
            return defaultUrl;
        }
        release = LogConfig.debugEnabled;
        // Non-release builds use the value saved under key_server_url, falling back to the same
        // default when none is stored or reading fails.
        return getString2(context, "key_server_url", defaultUrl);
    }

    public static boolean isVideoVoiceOpen(Context context) {
        return getBoolean2(context, "key_video_voice_open", true);
    }

    public static boolean isWallpaperVoiceOpen(Context context) {
        return getBoolean2(context, "key_wallpaper_voice_open", true);
    }

    public static void setTaskDailyId(Context context, int task, long id) {
        putPocketLiveValue(context, StringUtils.concat("key_task_daily_id", task), Long.valueOf(id));
    }

    public static void setUserBlack(Context context, boolean black) {
        putPocketLiveValue(context, "key_user_black", Boolean.valueOf(black));
    }

    public static void setSetNotTipLowMemory(Context context, int scene, boolean notTip) {
        putPocketLiveValue(context, StringUtils.concat("key_set_not_tip_low_memory", scene), Boolean.valueOf(notTip));
    }

    public static boolean isSetNotTipLowMemory(Context context, int scene) {
        return getBoolean2(context, "key_set_not_tip_low_memory" + scene, false);
    }

    public static boolean isFirstHomeGuide(Context context) {
        return getBoolean2(context, "key_first_home_guide", true);
    }

    public static void setServerType(Context context, int type) {
        putPocketLiveValue(context, "key_server_type", Integer.valueOf(type));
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

    /**
     * Defaults to true per share type index until setShareType stores false for that index.
     */
    public static boolean isShareType(Context context, int type) {
        return getBoolean2(context, "key_share_type" + type, true);
    }

    public static void setShareType(Context context, int type, boolean value) {
        putPocketLiveValue(context, StringUtils.concat("key_share_type", type), Boolean.valueOf(value));
    }

    public static boolean isShowDetailContent(Context context) {
        return getBoolean2(context, "key_show_detail_content", true);
    }

    /**
     * With nothing stored the guide type is 2, unlike the other int settings in this class, which
     * default to 0.
     */
    public static int getGuideType(Context context) {
        return getInt2(context, "key_guide_type", 2);
    }

    public static void setGifPicture(Context context, int value) {
        putPocketLiveValue(context, "key_set_gif_picture", Integer.valueOf(value));
    }

    public static int getGifPicture(Context context) {
        return getInt2(context, "key_set_gif_picture", 0);
    }

    /**
     * Any exception while reading returns defValue, so callers never see one. A key stored
     * with another type makes getBoolean throw ClassCastException, which also ends in the default.
     * getString2, getInt2 and getLong2 follow the same rule.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        try {
            // Each reader asks PreferenceHelper for the POCKET_LIVE file, the same name
            // putPocketLiveValue writes to, so reads and writes meet in one file.
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static String getString2(Context context, String key, String defValue) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static int getInt2(Context context, String key, int defValue) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static long getLong2(Context context, String key, long defValue) {
        try {
            return PreferenceHelper.getPreferences(context, "POCKET_LIVE").getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Writes value under key in the preferences file named fileName. A null context returns false
     * and writes nothing. A null value, or a type other than String, Integer, Boolean, Long, Float
     * or Set, matches no branch. commit still runs in that case and its result is returned. commit
     * writes synchronously on the calling thread.
     */
    public static boolean putValue(Context context, String fileName, String key, Object value) {
        if (context == null) {
            return false;
        }
        // The single put below and the commit at the end both act on this one editor.
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(context, fileName).edit();
        // The instanceof chain picks the typed put, so the boxed type the caller passes fixes how
        // the value is stored and which reader can read it back.
        if (value instanceof String) {
            edit.putString(key, String.valueOf(value));
            UiLog.debug("REGESTER New Signature wrote", "Sucess");
        } else if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Set) {
            // putStringSet takes a Set of strings; the raw cast does not check the element type.
            edit.putStringSet(key, (Set) value);
        }
        return edit.commit();
    }

    /**
     * Common write path for every setter here, fixing the file to POCKET_LIVE; it returns
     * putValue's result, which is false when context is null.
     */
    public static boolean putPocketLiveValue(Context context, String key, Object value) {
        return putValue(context, "POCKET_LIVE", key, value);
    }
}
