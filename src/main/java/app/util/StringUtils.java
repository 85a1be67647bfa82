package app.util;

import app.log.UiLog;

/**
 * String building for log lines and paths.
 */
public class StringUtils {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return newStringBuilder(start);
    }

    public static StringBuilder prefix(String start) {
        return newStringBuilder(start);
    }

    public static String concat(String first, String second) {
        return newStringBuilder(first).append(second).toString();
    }

    /**
     * Logs the prefix followed by the exception as an error under the tag.
     */
    public static void logException(Throwable e, StringBuilder prefix, String tag) {
        UiLog.error(tag, prefix.append(e).toString());
    }
}
