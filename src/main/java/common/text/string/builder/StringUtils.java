package common.text.string.builder;

import java.io.File;

/**
 * File check and text building for the photo picker and the album list.
 */
public class StringUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Starts a builder holding the parts.
     */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
