package com.syvitia.im.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the IV the other AES requests use. The key is the UTF-8 bytes of the
 * key string, zero-padded or cut to 16 bytes. Ciphertext travels as Base64 without line breaks.
 * decrypt uses the key of the last encrypt, so a reply is read with the key its request was sent
 * with (the file-token request sends that key RSA-encrypted as "secretkey").
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = "2DhRzTub2wBAbpIB".getBytes(StandardCharsets.UTF_8);
    private static volatile AESUtil instance;

    private volatile byte[] key;

    public static AESUtil getInstance() {
        if (instance == null) {
            synchronized (AESUtil.class) {
                if (instance == null) {
                    instance = new AESUtil();
                }
            }
        }
        return instance;
    }

    public String encrypt(byte[] data, String keyString) throws Exception {
        key = Arrays.copyOf(keyString.getBytes(StandardCharsets.UTF_8), 16);
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data), Base64.NO_WRAP);
    }

    public String decrypt(String data) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
