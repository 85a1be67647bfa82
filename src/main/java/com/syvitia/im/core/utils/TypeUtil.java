/*
 * Converts boxed values, strings and bytes into primitives while tolerating null, and tests or
 * sets bits in long masks. The parse methods swallow every failure and return -1, so a parsed -1
 * looks the same as a failure.
 */
package com.syvitia.im.core.utils;

import java.io.UnsupportedEncodingException;

public class TypeUtil {
    public static int getInt(Integer integer){
        return integer == null ? 0 : integer.intValue();
    }

    public static int[] getIntArray(Integer[] integers){
        int length = integers.length;
        int[] array = new int[length];
        for(int i = 0; i < length; i++){
            // A null array or a null element throws NullPointerException.
            array[i] = integers[i].intValue();
        }
        return array;
    }

    public static boolean isBool(Boolean bool){
        return bool == null ? false : bool.booleanValue();
    }

    public static float parseFloat(String value){
        float f = -1;
        try {
            f = Float.valueOf(value);
        } catch (Exception e) {
        }
        return f;
    }

    public static int parseInt(Object value){
        int i = -1;
        try {
            // String.valueOf accepts any object, so Integer 5 becomes "5" and then 5, while null
            // becomes "null", which fails to parse and gives -1.
            i = Integer.valueOf(String.valueOf(value));
        } catch (Exception e) {
        }
        return i;
    }

    public static long parseLong(Object value){
        long l = -1;
        try {
            l = Long.valueOf(String.valueOf(value));
        } catch (Exception e) {
        }
        return l;
    }

    public static String parseString(byte[] data, String defValue){
        String value = defValue;
        try {
            // Charset names ignore case; invalid UTF-8 bytes are replaced rather than thrown, so
            // defValue is returned only when the charset is unsupported.
            value = new String(data, "Utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return value;
    }

    public static int compare(int l, int r){
        return l < r ? -1 : (l == r ? 0 : 1);
    }

    //判断指定位是否已设置
    public static boolean isBitEnabled(long a, long bit){
        // bit is a mask, not a position: isBitEnabled(6, 4) is true, and a mask with several bits
        // is true if any of them is set.
        return (a & bit) != 0 ? true : false;
    }

    //设置第几位
    public static long setBitVal(long bitmask, long bit, boolean enabled){
        // For example, setBitVal(0b0101, 0b0100, false) gives 0b0001.
        return enabled ? bitmask | bit : bitmask & ~(bit);
    }
}
