/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OneNV12ToBmp (not served by a registry):
 * turns an NV12 frame into an ARGB bitmap, rotated and scaled to the pad size, on its own thread.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Matrix;


public class OneNV12ToBmp {
    public final byte[] data;
    public final int rotate, width, height;
    public int padWidth, padHeight;
    public Thread thread;
    public volatile Bitmap result;

    public OneNV12ToBmp(byte[] data, int rotate, int width, int height) {
        this.data = data;
        this.rotate = rotate;
        this.width = width;
        this.height = height;
    }

    public void setScalePadWH(int w, int h) {
        padWidth = w;
        padHeight = h;
    }

    public void start() {
        thread = new Thread(this::convert, "OneNV12ToBmp");
        thread.start();
    }

    private void convert() {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (data[j * width + i] & 0xff) - 16;
                int uvIndex = width * height + (j / 2) * width + (i & ~1);
                int u = (uvIndex < data.length ? data[uvIndex] & 0xff : 128) - 128;
                int v = (uvIndex + 1 < data.length ? data[uvIndex + 1] & 0xff : 128) - 128;
                int r = clamp((298 * y + 409 * v + 128) >> 8);
                int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * y + 516 * u + 128) >> 8);
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.postRotate(rotate);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        if (padWidth > 0 && padHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, padWidth, padHeight, true);
        }
        result = bitmap;
    }

    private static int clamp(int c) { return c < 0 ? 0 : Math.min(255, c); }

    public Bitmap waitForFinish() {
        try {
            if (thread != null) thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
