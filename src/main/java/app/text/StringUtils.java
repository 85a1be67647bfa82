package app.text;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String building for keys, names and paths.
 */
public class StringUtils {

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return newBuilder(first).append(second).toString();
    }

    public static String concatString(String first, String second) {
        return concat(first, second);
    }

    /**
     * "key" and 2 give "key2".
     */
    public static String concatInt(String prefix, int value) {
        return newBuilder(prefix).append(value).toString();
    }

    public static String concatLong(String prefix, long value) {
        return newBuilder(prefix).append(value).toString();
    }

    /**
     * Appends the number and the suffix to the builder and returns its text.
     */
    public static String buildWithLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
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
}
