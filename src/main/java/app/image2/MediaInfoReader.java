package app.image2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's format from the first bytes of its stream.
 */
public class MediaInfoReader {
    public static final int FORMAT_JPEG = 0;
    public static final int FORMAT_GIF = 1;
    public static final int FORMAT_PNG = 2;
    public static final int FORMAT_BMP = 3;
    public static final int FORMAT_WEBP = 4;

    /**
     * The stream to read; parse consumes up to cache.length bytes of it.
     */
    public InputStream in;

    /**
     * Buffer for the header bytes; a 12-byte one is made when it is null.
     */
    public byte[] cache;

    /**
     * One of the FORMAT_ constants once parse has returned true.
     */
    public int format;

    public boolean parse() {
        if (in == null) {
            return false;
        }
        if (cache == null || cache.length < 12) {
            cache = new byte[12];
        }
        int count = 0;
        try {
            while (count < 12) {
                int n = in.read(cache, count, 12 - count);
                if (n < 0) {
                    break;
                }
                count += n;
            }
        } catch (IOException e) {
            return false;
        }
        byte[] b = cache;
        if (count >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            format = FORMAT_JPEG;
        } else if (count >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            format = FORMAT_GIF;
        } else if (count >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            format = FORMAT_PNG;
        } else if (count >= 2 && b[0] == 'B' && b[1] == 'M') {
            format = FORMAT_BMP;
        } else if (count >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            format = FORMAT_WEBP;
        } else {
            return false;
        }
        return true;
    }
}
