/*
 * Gives one shared settings store, named by PREF_NAME, and the key names used to read and write
 * settings in it. getInstance builds that store lazily on first use, from a given context or the
 * app context. The static language helpers read the saved language through the same instance. When
 * no language is saved, they fall back to LanguageUtil.getLocalLanguage.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.utils.LanguageUtil;

import app.image2.ConfigStore;

/**
 * 管理所有的配置参数
 */
public class ConfigMng extends ConfigStore {

    /**
     * Passed to the ConfigStore constructor as the store name for every instance built here.
     */
    public static final String PREF_NAME = "MingleConfig";

    public static final String ACCOUNT_SESSION_ID = "account_session_id";
    /**
     * This key's string is also read as a literal by UserDB.getDaoSession, so renaming it here
     * alone would split the two.
     */
    public static final String ACCOUNT_USER_ID = "account_user_id";
    public static final String ACCOUNT_MUST_LOGIN = "account_must_login";
    public static final String ACCOUNT_DOWNLOAD_PAPER_ID = "account_download_paper_id";

    // 是否修改GCM(Android 消息推送)
    public static final String KEY_FCM_NEED_NOTIFY = "gcm_need_notify";

    public static final String KEY_FCM_TOKEN = "key_fcm_token";

    // APP的版本
    public static final String KEY_APP_VERSITON = "key_app_versiton";
    // 设备的渠道
    public static final String APP_CHANNEL = "app_channel";
    // 语言更改
    public static final String APP_LANGUAGE_CHANGE = "app_language_change";
    // Socket错误上传
    public static final String KEY_SOCKET_ERR_UPLOAD = "socket_err";
    // Server错误上传
    public static final String KEY_SERVER_ERR_UPLOAD = "server_err";
    // 语言
    public static final String KEY_LANGUAGE = "language";
    // 时区偏移
    public static final String KEY_TIME_ZONE_OFFSET = "key_time_zone_offset";
    // 登录退出标志
    public static final String KEY_LOGINOUT_ID = "key_loginout_flag";
    //通知跳转
    public static final String KEY_OTIFICATION_SNS_TYPE ="key_notification_content";
    public static final String KEY_NOTIFICATION_SNS_CONTENT = "key_notification_content";
    public static final String KEY_NOTIFICATION_SNS_TITLE = "key_notification_content";
    public static final String KEY_NOTIFICATION_TYPE = "key_notification_content";
    // 通知推送类型和视频通知跳转
    public static final String KEY_NOTIFICATION_VIDEO_TYPE = "key_notification_content";
    public static final String KEY_NOTIFICATION_CONTENT = "key_notification_content";
    public static final String KEY_NOTIFICATION_TITLE = "key_notification_title";

    public static final String KEY_LAN_TYPE = "lan_type";
    public static final String KEY_PHONE_LANGUAGE = "key_phone_language";
    public static final String KEY_PHONE_CARRIER = "key_phone_carrier";


    public static final String KEY_APP_COUNTRY = "key_app_country";
    // Crash上传标志
    public static final String KEY_CRASH_LAST_UPLOAD = "crash_upload";

    public static final String KEY_PHOTO_EDIT_FIRST = "photo_edit_first";//图片编辑跟新没有提示

    public static final String APP_LAST_LOGIN_VERSION = "app_last_login_version";//app上次登录时的版本号

    /**
     * 详情页引导提示标志
     */
    public static final String DIALOG_FIRST_DETAIL_SCROLL_CLICK = "dialog_first_detail_scroll_click";
    public static final String DIALOG_FIRST_DETAIL_DOUBLE_CLICK = "dialog_first_detail_double_click";

    /**
     * volatile so the double-checked locking in both getInstance methods publishes a fully built
     * object.
     */
    public volatile static ConfigMng mInstance;

    public static ConfigMng getInstance() {
        if (mInstance == null) {
            synchronized (ConfigMng.class) {
                if (mInstance == null) {
                    mInstance = new ConfigMng(AppCore.getInstance().getAppContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so callers can still build separate instances over the same store name outside the
     * singleton.
     */
    public ConfigMng(Context ctx) {
        super(ctx, PREF_NAME);
    }

    /**
     * Whichever getInstance runs first decides the context; once built, the ctx argument is
     * ignored. A null ctx falls back to AppCore's app context.
     */
    public static ConfigMng getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (ConfigMng.class) {
                if (mInstance == null) {
                    if (ctx == null) {
                        ctx = AppCore.getInstance().getAppContext();
                    }
                    mInstance = new ConfigMng(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取当前用户目前语言
     */
    public static String getLanguageToServer(Context ctx) {
        // An empty-string default makes a missing value and an empty saved value take the same
        // fallback path.
        String language = getInstance(ctx).loadStringKey(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = LanguageUtil.getLocalLanguage("en");
        }
        return language;
    }

    public static void initLanguageConfig(Context ctx) {
        // Passes the saved language, or an empty string when none is stored, for LanguageUtil to
        // apply.
        LanguageUtil.initLanguageConfig(ctx, ConfigMng.getInstance(ctx).loadStringKey(KEY_LANGUAGE, ""));
    }
}
