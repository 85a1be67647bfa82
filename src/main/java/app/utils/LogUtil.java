package app.utils;

import app.log.UiLog;

/**
 * Debug log of the list screens' loads.
 */
public class LogUtil {

    /**
     * Logs the message followed by the flag under the tag, e.g. "--loadData isRefresh: true".
     */
    public static void log(String msg, boolean flag, String tag) {
        UiLog.d(tag, msg + flag);
    }
}
