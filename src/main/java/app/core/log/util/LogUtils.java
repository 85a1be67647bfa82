package app.core.log.util;

import app.log.UiLog;

/**
 * Debug log of a message and a value under a tag.
 */
public class LogUtils {

    public static void log(String message, Object value, String tag) {
        UiLog.debug(tag, message + value);
    }
}
