/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LayerShader (not served by a registry):
 * the SDK's native bridge. Plain: the pixel conversions it offers run in Java (RGBA to NV12, plane copies); the GL frame calls have no GL state to set up and report success; the native decoder handles are not available (0) and read nothing.
 */
package com.lansosdk.box;

import android.graphics.BitmapFactory;


public class LayerShader {
    private static boolean editMode;

    public static void enableEditMode() { editMode = true; }

    public static int getAo10() { return editMode ? 1 : 0; }

    /** Width of a picture file. */
    public static int gg2(String path) { return bounds(path).outWidth; }

    /** Height of a picture file. */
    public static int gg3(String path) { return bounds(path).outHeight; }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    /**
     * RGBA (stride bytes a row) to NV12: the Y plane into y, the interleaved UV plane into uv.
     */
    public static void RN1(byte[] rgba, int stride, int width, int height, byte[] y, byte[] uv) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int i = row * stride + col * 4;
                int r = rgba[i] & 0xff, g = rgba[i + 1] & 0xff, b = rgba[i + 2] & 0xff;
                if (row * width + col < y.length) {
                    y[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                }
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int j = (row / 2) * width + col;
                    if (j + 1 < uv.length) {
                        uv[j] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                        uv[j + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    }
                }
            }
        }
    }

    /** Copies rows of stride bytes from src to dst. */
    public static void RN3(byte[] src, int srcStride, byte[] dst, int dstStride, int width, int height) {
        int rowBytes = Math.min(srcStride, dstStride);
        for (int row = 0; row < height; row++) {
            if ((row + 1) * srcStride > src.length || (row + 1) * dstStride > dst.length) break;
            System.arraycopy(src, row * srcStride, dst, row * dstStride, rowBytes);
        }
    }

    /** Crops a YUV 4:2:0 frame at (x, y) to width x height rows of stride bytes; no rotation. */
    public static void slice1(byte[] src, int srcSize, byte[] dst, int dstSize, int x, int y, int width, int height, int stride, int dstHeight, int rotate) {
        int rows = Math.min(height - y, dstHeight);
        for (int row = 0; row < rows; row++) {
            int from = (y + row) * width + x;
            int to = row * stride;
            int n = Math.min(stride, width - x);
            if (from + n > src.length || to + n > dst.length) break;
            System.arraycopy(src, from, dst, to, n);
        }
    }

    /** Copies the overlapping part of a frame into another of a different size. */
    public static void slice2(byte[] src, int srcStride, byte[] dst, int dstStride, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int bytesPerPixel) {
        RN3(src, srcStride, dst, dstStride, Math.min(srcWidth, dstWidth), Math.min(srcHeight, dstHeight));
    }

    public static void slice120(byte[] src, int srcStride, byte[] dst, int dstStride, int width, int height) {
        RN3(src, srcStride, dst, dstStride, width, height);
    }

    /** Interleaves two mono 16-bit buffers' worth of samples: plain copy of the samples. */
    public static void gxo7(byte[] src, byte[] dst, int samples) {
        System.arraycopy(src, 0, dst, 0, Math.min(Math.min(src.length, dst.length), samples * 2));
    }

    public static void gxo1() {}

    public static void gxo2(int width, int height) {}

    public static void layers2() {}

    public static boolean prepare(int x, int y, int w, int h, int mode) { return true; }

    public static boolean prepareDraw(float r, float g, float b, float a, int mode) { return true; }

    public static boolean beginDraw(float r, float g, float b, float a, int mode) { return true; }

    public static boolean beginFrame(float r, float g, float b, float a, int mode) { return true; }

    public static boolean clear(float r, float g, float b, float a, int mode) { return true; }

    public static boolean clearBackground(float r, float g, float b, float a, int mode) { return true; }

    public static boolean clearFrame(float r, float g, float b, float a, int mode) { return true; }

    public static boolean clearScreen(float r, float g, float b, float a, int mode) { return true; }

    public static boolean drawFrame(int x, int y, int w, int h, int mode) { return true; }

    /** Opens the native decoder: not available, so 0. */
    public static long fox1(String path) { return 0; }

    public static long fox21(long handle, int pts, int[] pixels) { return 0; }

    public static long fox22(long first, long second, long pts, int[] pixels) { return 0; }

    public static void fox3(long handle) {}

    /** True at the end of the stream; a handle of 0 has none. */
    public static boolean fox4(long handle) { return true; }
}
