/*
 * Builds random strings from SecureRandom bytes, encoded as URL-safe Base64 with no line wraps and
 * no '=' padding.
 */
package app.auth.oauth;

import android.util.Base64;

import java.security.SecureRandom;

public class RandomTokenUtil {

    public static int seedLength = 32;
    public static int tokenLength = 32;

    public static String generateRandomToken(int length) {
        byte[] randomBytes = new byte[length];
        SecureRandom secureRandom = new SecureRandom();

        secureRandom.nextBytes(randomBytes);

        // Every 3 bytes become 4 characters, so 32 bytes (256 bits) give 43 characters.
        return Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
