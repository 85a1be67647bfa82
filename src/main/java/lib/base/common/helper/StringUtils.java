package lib.base.common.helper;

import java.io.File;

/**
 * File check and key building of the wallpaper result screen.
 */
public class StringUtils {

    /** True when a file exists at the path. */
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** "key_" and "name" give "key_name". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
