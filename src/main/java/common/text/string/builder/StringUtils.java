package common.text.string.builder;

import java.io.File;

/**
 * Path check and string building of the album list.
 */
public class StringUtils {

    /** True when a file exists at the path. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** "a" and "b" give a builder holding "ab". */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
