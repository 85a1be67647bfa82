/*
 * Decodes Base64 text to bytes using Android's DEFAULT flag set.
 */
package com.syvitia.im.core.utils;

import android.util.Base64;

/**
 * Base64解码
 */
public class Base64Decoder {
    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
