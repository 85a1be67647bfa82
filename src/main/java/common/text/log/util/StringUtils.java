package common.text.log.util;

import app.log.UiLog;

/**
 * String building and error logging for the DAOs' SQL texts.
 */
public class StringUtils {

    /**
     * Appends the parts to the builder.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        return append(builder, parts);
    }

    /**
     * Logs builder + table + text + the exception's message as an error under tag.
     */
    public static void appendAndLogException(StringBuilder builder, String table, String text, Throwable e, String tag) {
        UiLog.error(tag, append(builder, table, text, e.getMessage()).toString());
    }

    /**
     * Logs builder + the exception's message as an error under tag.
     */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        UiLog.error(tag, builder.append(e.getMessage()).toString());
    }

    /**
     * Starts a builder holding the parts.
     */
    public static StringBuilder newBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    private static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
