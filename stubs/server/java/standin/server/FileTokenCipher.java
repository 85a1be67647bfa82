/*
 * Part of the backend stand-in (stubs/server): the server side of the app's file-token protocol.
 * The app sends FileTokenReq(data, secretkey): data is its JSON {"type": n} encrypted with AESUtil
 * under the key that HttpRequestModule.encryptionMapBodyRequest passes, secretkey that key wrapped
 * with the RSA public key of HttpRequestModule. It decrypts FileTokenInfo.result with AESUtil into a
 * FireBaseInfo. AES here is the app's own scheme (HttpRequestModule.encryptionMapRequest):
 * AES/CBC/PKCS5Padding with the IV "2DhRzTub2wBAbpIB", Base64 text; the key string's UTF-8 bytes
 * are zero-padded to 16 bytes. The stand-in holds no RSA private key, so it reads data with the
 * same key the app uses and answers under that key.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class FileTokenCipher {
    /** The key that HttpRequestModule.encryptionMapBodyRequest encrypts the token request with. */
    static final String KEY = "YOUR_AES_KEY";
    private static final byte[] IV = "2DhRzTub2wBAbpIB".getBytes(StandardCharsets.UTF_8);

    private FileTokenCipher() {
    }

    static String encrypt(String plain) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    static String decrypt(String base64) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
