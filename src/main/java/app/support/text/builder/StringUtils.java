package app.support.text.builder;

/**
 * String building of the video info line.
 */
public class StringUtils {

    public static StringBuilder toBuilder(String start) {
        return new StringBuilder(start);
    }

    /** "720" and "x" give "720x". */
    public static String addSeparator(String text, String separator) {
        return text + separator;
    }
}
