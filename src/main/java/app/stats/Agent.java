/*
 * Keeps the statistics settings in one shared object and routes reporting calls either to the
 * behavior queue or to custom reporters. init copies the app context, the manifest app id and key,
 * the url, the language and the channel into fields, then writes them to shared preferences
 * through persistConfig; bindUserId adds the user id the same way. Each reporting method first
 * runs ensureInitialized and returns without reporting if it throws, so init must come first. The
 * HTTP and device code later read the stored preference values, not these fields.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.common.CommonUtil;
import app.log.UiLog;

import config.Config;

import utils.AppMetaUtils;

/**
 * 公共统计SDK的核心类
 */
public class Agent {
    public static final String TAG = "IGGAgent";

    public static Agent instance = new Agent();
    /**
     * INSTANCE and inst are final and take instance's value at class load, so assigning a new
     * object to instance later would leave them pointing at the old one.
     */
    public static final Agent INSTANCE = instance;
    public static final Agent inst = instance;

    public int appId;
    public String appKey;
    public String userId;
    public String channel;
    public String language;
    public String url;

    public Context mContext;

    /**
     * 队列中的事件数达到该值时触发上报
     */
    public int flushThreshold = 5;

    /**
     * 初始化
     *
     * @param context Context
     */
    public void init(Context context, String mUrl, String language, String mChannel) {
        // A non-null mContext is the only sign the other methods use to tell that init has run.
        mContext = CommonUtil.getAppContext(context);
        // A missing manifest entry gives 0 or an empty string here, which persistConfig skips, so
        // any value stored earlier stays in place.
        appId = AppMetaUtils.getAppId(context);
        appKey = AppMetaUtils.getAppKey(context);

        url = mUrl;
        this.language = language;
        channel = mChannel;

        persistConfig(context);

        if (Config.DEBUG_ENABLED) {
            Log.e(TAG, "IGGAgent init success , please bind userIdentifier after login");
        }
    }

    public void bindUserId(String userid) {
        if (mContext == null) {
            if (Config.DEBUG_ENABLED) {
                Log.e(TAG, "Must Transfer IGGAgent.init(Context mContext, String url, String language, String channel) before this");
            }
            return;
        }

        this.userId = userid;

        // Rewrites every set field, not just the user id.
        persistConfig(mContext);
        if (Config.DEBUG_ENABLED) {
            Log.e(TAG, "Bind userIdentifier success ");
        }
    }

    /**
     * 上报行为事件
     *
     * @param event_id 行为 id
     */
    public void onEvent(String event_id) {
        try {
            ensureInitialized();
        } catch (Exception e) {
            return;
        }

        if (Config.DEBUG_ENABLED) {
            Log.d(TAG, "event_id = " + event_id);
        }

        // With the default threshold of 5, the fifth queued event starts a flush.
        BehaviorQueue.instance.addEvent(mContext, event_id, flushThreshold);
    }

    /**
     * 使用自定义 reporter 上报
     *
     * @param reporter 自定义上报
     */
    public void onEvent(BaseReporter reporter) {
        try {
            ensureInitialized();
        } catch (Exception e) {
            return;
        }

        reporter.report(mContext);
    }

    /**
     * 上报队列中未发送的event
     */
    public void flushEvents() {
        try {
            ensureInitialized();
        } catch (Exception e) {
            return;
        }

        BehaviorQueue queue = BehaviorQueue.instance;
        // Flushing happens only when new events are queued, so a batch left in preferences by a
        // failed send waits for a later flush.
        if (queue.events.size() != 0) {
            queue.flush(mContext);
        }
    }

    /**
     * 确保已经初始化了 mContext 和 userIdentifier
     */
    public final void ensureInitialized() throws Exception {
        if (mContext == null) {
            if (Config.DEBUG_ENABLED) {
                Log.e(TAG, "Must Transfer IGGAgent.init(Context mContext, String mUrl, String language, String mChannel) before this");
            }
            throw new Exception();
        }

        if (TextUtils.isEmpty(userId)) {
            // The fallback passed here is "0", not empty, so the throw below happens only when the
            // lookup itself yields an empty value.
            userId = CommonUtil.getPrefString(mContext, "userId", "0");
            if (TextUtils.isEmpty(userId)) {
                Log.e(TAG, "Must Transfer IGGAgent.bindUserIdentifier(String userid) before this");
                throw new Exception();
            }
        }
    }

    public void clearUserId() {
        userId = "";

        CommonUtil.removePref(mContext, "userId");
    }

    public static int getStoredAppId(Context mContext) {
        SharedPreferences prefs = CommonUtil.getPrefs(mContext);
        return prefs.getInt("app_id_new", 0);
    }

    public static String getStoredAppKey(Context mContext) {
        return CommonUtil.getPrefString(mContext, "app_key", "");
    }

    public static String getStoredUserId(Context mContext) {
        return CommonUtil.getPrefString(mContext, "userId", "");
    }

    public static String getStoredChannel(Context mContext) {
        return CommonUtil.getPrefString(mContext, "channel", "");
    }

    public static String getStoredLanguage(Context mContext) {
        return CommonUtil.getPrefString(mContext, "language", "");
    }

    public static String getStoredUrl(Context mContext) {
        return CommonUtil.getPrefString(mContext, "url", "");
    }

    /**
     * Writes each field only when it is set (non-zero or non-empty), so an unset field never
     * overwrites a stored value. The app id is written with commit on the editor; the other values
     * go through CommonUtil.putPrefString. An empty url is logged and not stored.
     */
    public final void persistConfig(Context context) {
        if (appId != 0) {
            SharedPreferences preferences = CommonUtil.getPrefs(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("app_id_new", appId);
            editor.commit();
        }

        if (!TextUtils.isEmpty(appKey)) {
            CommonUtil.putPrefString(context, "app_key", appKey);
        }

        if (!TextUtils.isEmpty(url)) {
            UiLog.debug(TAG, "setUrl, cache = " + url);
            CommonUtil.putPrefString(context, "url", url);
        } else {
            Log.e(TAG, "URL = null , you must init it");
        }

        if (!TextUtils.isEmpty(userId)) {
            CommonUtil.putPrefString(context, "userId", userId);
        }

        if (!TextUtils.isEmpty(channel)) {
            CommonUtil.putPrefString(context, "channel", channel);
        }

        if (!TextUtils.isEmpty(language)) {
            CommonUtil.putPrefString(context, "language", language);
        }
    }

}
