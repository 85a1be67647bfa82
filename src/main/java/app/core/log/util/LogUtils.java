package app.core.log.util;

import app.log.UiLog;
import app.utils.LogUtil;

/**
 * Debug log of a message and a value under a tag (the list screens' loads go to app.utils.LogUtil).
 */
public class LogUtils {

    public static void log(String message, Object value, String tag) {
        UiLog.debug(tag, message + value);
    }

    public static void log(String msg, boolean flag, String tag) {
        LogUtil.log(msg, flag, tag);
    }
}
