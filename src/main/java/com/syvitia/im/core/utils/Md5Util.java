/*
 * Produces lowercase hexadecimal MD5 digests of a file's contents or of a string's bytes.
 * getFileMD5 streams the file in 2048-byte blocks into its own MessageDigest and formats the
 * 16-byte result with byteToHexString. getMd5 hashes the string's bytes in the platform default
 * charset and hex-encodes them itself. The static md5 field is set once at class load and is not
 * used by these methods.
 */
package com.syvitia.im.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Util {
    public static MessageDigest md5;

    static {
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception E) {
            System.out.println(E.getMessage());
        }
    }

    public static char hexdigits[] = {'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String byteToHexString(byte[] bs) {
        // The output is fixed at 32 chars: exactly the first 16 bytes are read, which is the MD5
        // digest length, and a shorter array throws.
        char hexChars[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = bs[i];
            // High nibble first, then low nibble; the & 0xf drops the sign-extended bits of a
            // negative byte, so 0xAB gives 'a' then 'b'.
            hexChars[k++] = hexdigits[byte0 >>> 4 & 0xf];
            hexChars[k++] = hexdigits[byte0 & 0xf];
        }
        return new String(hexChars);
    }

    public static String getFileMD5(File file) {
        FileInputStream fis = null;
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            while ((length = fis.read(buffer)) != -1) {
                MD5.update(buffer, 0, length);
            }
            byte[] bs = MD5.digest();
            return byteToHexString(bs);
        } catch (Exception  ex) {
            // Any failure, such as a missing file or a read error, is printed and the method
            // returns null; the stream is closed in finally either way.
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
    public static String getMd5(String message) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        }catch (Exception e){
            System.out.println(e.getMessage());
            return "";
        }
        // getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
        // it.
        byte[] buffer = digest.digest(message.getBytes());
        StringBuilder stringBuilder=new StringBuilder(40);
        for (byte bytes:buffer){
            // Integer.toHexString drops a leading zero, so bytes below 0x10 get a '0' prefix; for
            // example 0x0F becomes "0f".
            if ((bytes&0xFF)>>4==0) {
                stringBuilder.append("0").append(Integer.toHexString(0xFF&bytes));
            }else {
                stringBuilder.append(Integer.toHexString(0xFF&bytes));
            }
        }
        return stringBuilder.toString();
    }
}
