package app.text;

import android.text.TextUtils;

import app.log.UiLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * String building, error logging, file checks and the video SDK's thread and command-line helpers.
 */
public class StringUtils {

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * Starts a builder holding the parts.
     */
    public static StringBuilder newBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    /**
     * Joins the parts into one string: "key" and 2 give "key2".
     */
    public static String concat(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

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
    public static String appendToString(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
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
     * True for a path ending in an image file extension, in any case.
     */
    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ENGLISH);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase(Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** True when a file exists at the path. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Runs task on a new thread. */
    public static void runAsync(Runnable task) {
        new Thread(task).start();
    }

    /** A modifiable list of the values, in order. */
    public static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }

    public static void addAll(List<String> list, String... values) {
        Collections.addAll(list, values);
    }

    /** Bytes of a width x height frame at numerator/denominator bytes a pixel (3/2 for YUV 4:2:0). */
    public static int bufferSize(int width, int height, int numerator, int denominator) {
        return width * height * numerator / denominator;
    }
}
