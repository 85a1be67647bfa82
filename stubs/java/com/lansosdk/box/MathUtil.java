/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MathUtil (not served by a registry):
 * number, size, bit-rate and timing helpers of the SDK.
 */
package com.lansosdk.box;

public class MathUtil {
    public static boolean noLimitAESize;

    public static float abs(float v) { return Math.abs(v); }

    public static long abs(long v) { return Math.abs(v); }

    public static int atMost(int v, int max) { return Math.min(v, max); }

    public static long getMaxValue() { return Long.MAX_VALUE; }

    /** Rounds down to a multiple of 16 (at least 16). */
    public static int alignSize(int v) { return Math.max(16, v / 16 * 16); }

    public static int align(int v) { return alignSize(v); }

    public static int alignTo16(int v) { return (v + 15) / 16 * 16; }

    /** Rounds down to an even value. */
    public static int alignOffset(int v) { return v / 2 * 2; }

    public static byte[] allocBytes(int size) { return new byte[size]; }

    public static byte[] allocateBytes(int size) { return new byte[size]; }

    public static void copyInto(byte[] src, byte[] dst, int offset, int length) { System.arraycopy(src, 0, dst, offset, length); }

    /** About 3 bits a pixel at 25 frames a second. */
    public static int getBitrate(int pixels) { return pixels * 3; }

    public static int getHighBitrate(int pixels) { return pixels * 5; }

    public static int computeBitrate(int width, int height) { return getBitrate(width * height); }

    public static int suggestBitrate(int pixels, int bitrate) { return bitrate > 0 ? bitrate : getBitrate(pixels); }

    public static int getSuggestBitrate(int pixels, int bitrate) { return suggestBitrate(pixels, bitrate); }

    public static boolean needScale(int padWidth, int padHeight, int width, int height) { return padWidth != width || padHeight != height; }

    /** The largest size of the same ratio whose long side is at most 1280, with even sides. */
    public static SizeInfo getPadSize(int width, int height) {
        float scale = Math.min(1f, 1280f / Math.max(1, Math.max(width, height)));
        return new SizeInfo(alignOffset((int) (width * scale)), alignOffset((int) (height * scale)));
    }

    public static long currentTimeMs() { return System.currentTimeMillis(); }

    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void sleepMs(int ms) { sleep(ms); }

    public static void markBegin(String tag) { LSOLog.d(tag + " begin " + currentTimeMs()); }

    public static void markEnd(String tag) { LSOLog.d(tag + " end " + currentTimeMs()); }

    public static void logStart(String tag) { markBegin(tag); }

    public static void logEnd(String tag) { markEnd(tag); }

    public static int calcBitrate(int pixels, int bitrate) { return suggestBitrate(pixels, bitrate); }
}
