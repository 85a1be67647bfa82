package common.util.text.helper;

import app.log.UiLog;

/**
 * String building and error logging for the DAOs' SQL texts.
 */
public class StringUtils {

    /**
     * Appends the parts to the builder.
     */
    public static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Appends the parts to the builder and returns the whole text.
     */
    public static String appendAllAndBuild(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
    }

    /**
     * Appends the parts to the builder and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
    }

    /**
     * Logs builder + table + text + the exception's message as an error under tag.
     */
    public static void appendAndLogError(StringBuilder builder, String table, String text, Throwable e, String tag) {
        UiLog.error(tag, append(builder, table, text, e.getMessage()).toString());
    }

    /**
     * Appends the parts to the builder.
     */
    public static StringBuilder appendTo(StringBuilder builder, Object... parts) {
        return append(builder, parts);
    }

    /**
     * Appends the parts to the builder and returns the whole text.
     */
    public static String appendToString(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
    }

    /**
     * Joins the parts into one string.
     */
    public static String concat(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    /**
     * Starts a builder holding the parts.
     */
    public static StringBuilder concatToBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    /**
     * Logs builder + the exception's message as an error under tag.
     */
    public static void logError(Throwable e, StringBuilder builder, String tag) {
        UiLog.error(tag, builder.append(e.getMessage()).toString());
    }

    /**
     * Logs builder + the exception's message as an error under tag.
     */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        UiLog.error(tag, builder.append(e.getMessage()).toString());
    }

    /**
     * Logs builder + table + text + the exception's message as an error under tag.
     */
    public static void logException(StringBuilder builder, String table, String text, Throwable e, String tag) {
        UiLog.error(tag, append(builder, table, text, e.getMessage()).toString());
    }

    /**
     * Starts a builder holding the parts.
     */
    public static StringBuilder newBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }
}
