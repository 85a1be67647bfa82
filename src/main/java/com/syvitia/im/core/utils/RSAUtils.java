/*
 * Wraps the standard JCA RSA operations: it parses Base64 keys, PKCS#8 for private and X.509 for
 * public, through Base64Decoder. It encrypts with a public key, decrypts with a private key and
 * generates key pairs. The String-key overloads parse the key on every call. encodeBase64 chains
 * encrypt(byte[], String) with CryptoUtil's Base64 encoding. Some methods name the
 * "RSA/ECB/PKCS1Padding" transformation and others use bare "RSA", which takes the provider's
 * default mode and padding.
 */
package com.syvitia.im.core.utils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import app.image2.CryptoUtil;

/**
 * RSA公钥/私钥工具包
 */
public class RSAUtils {

    /**
     * Key size in bits. A 2048-bit key gives 256-byte ciphertext, which is 344 Base64 chars.
     */
    public static final int defaultLength = 2048;
    /** 默认密钥 */
    public static final String DEFAULT_PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJVtWaurIGYPwGWTP9j5g1tbkVwtZvVWPM/QK8Chr+IFlzdyG2rlcamfb1HAx9XUBPWyGd7T3CR73IG24XatKacCAwEAAQ==";

    /**
     * 用私钥对数据进行解密
     * @param data 数据
     * @param key  私钥
     */
    public static byte[] decrypt(byte[] data, PrivateKey key) throws Exception {
        // The transformation is named in full, so the padding does not depend on the provider.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * 生产密钥对
     */
    public static KeyPair generateKeyPair() throws Exception {
        // Uses the 2048-bit defaultLength.
        return generateKeyPair(defaultLength);
    }

    /**
     * 用公钥加密数据并转为Base64字符串
     * @param data 数据
     * @param key  公钥
     */
    public static String encodeBase64(byte[] data, String key) throws Exception {
        // key is a Base64 public key string, and the result is the Base64 text of the ciphertext.
        return CryptoUtil.encodeBase64ToString(encrypt(data, key));
    }

    /**
     * Base64解码
     */
    public static byte[] decodeBase64(String secretKey) throws Exception {
        return Base64Decoder.decodeToBytes(secretKey);
    }
    /**
     * 取得私钥
     */
    public static PrivateKey parsePrivateKey(String keyData) throws Exception {
        // keyData must be Base64 of a PKCS#8 DER private key; decoding and key-spec errors
        // propagate to the caller.
        byte[] keyBytes = Base64Decoder.decodeToBytes(keyData);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }
    /**
     * 取得公钥
     */
    public static PublicKey parsePublicKey(String keyData) throws Exception {
        // keyData must be Base64 of an X.509 SubjectPublicKeyInfo.
        byte[] keyBytes = Base64Decoder.decodeToBytes(keyData);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    public static KeyPair generateKeyPair(int length) throws Exception {

        // KeyPairGenerator类用于生成公钥和密钥对，基于RSA算法生成对象
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 初始化密钥对生成器
        keyPairGen.initialize(length);
        // 生成一个密钥对，保存在keyPair中
        return keyPairGen.generateKeyPair();
    }

    /**
     * 用私钥对数据进行解密
     * @param data 数据
     * @param key  秘钥
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        PrivateKey pk = parsePrivateKey(key);

         // Bare "RSA" uses the provider's default mode and padding.
         Cipher cipher = Cipher.getInstance("RSA");
         cipher.init(Cipher.DECRYPT_MODE, pk);
         return cipher.doFinal(data);
    }

    /**
     * 用公钥对数据进行加密
     * @param data 数据
     * @param key  秘钥
     */
    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        // Bare "RSA" here too, unlike the String-key overload.
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }


    /**
     * 用公钥对数据进行加密
     * @param data 数据
     * @param key  公钥
     */
    public static byte[] encrypt(byte[] data, String key) throws Exception {
        PublicKey pk = parsePublicKey(key);

         // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, which is
         // 245 bytes for a 2048-bit key; doFinal throws for longer data.
         Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
         cipher.init(Cipher.ENCRYPT_MODE, pk);
         return cipher.doFinal(data);

    }

}
