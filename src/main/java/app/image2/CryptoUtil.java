package app.image2;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 and the AES and RSA encryption of request bodies.
 */
public class CryptoUtil {

    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static String encodeBase64ToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Encrypts with the raw AES key; iv may be null for modes without one.
     */
    public static byte[] encryptAES(byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        if (iv == null) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(data);
    }

    /**
     * Encrypts with an RSA key given as Base64 text: a public (X.509) key when isPublicKey is set,
     * else a private (PKCS#8) key.
     */
    public static byte[] encryptRSA(byte[] data, byte[] base64Key, boolean isPublicKey, String transformation) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Key key = isPublicKey
                ? factory.generatePublic(new X509EncodedKeySpec(keyBytes))
                : factory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
