package common.text.string.builder;

import java.io.File;

/**
 * File check and text building for the photo picker.
 */
public class StringUtils {

    public static boolean fileExists(String path) {
        return new File(path).exists();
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
