package app.support.lang.util;

import java.io.File;

/**
 * Path check and string building of the photo grid.
 */
public class LangUtils {

    /** True when a file exists at the path. */
    public static boolean isValidPath(String path) {
        return path != null && new File(path).exists();
    }

    /** "a" and "b" give a builder holding "ab". */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
