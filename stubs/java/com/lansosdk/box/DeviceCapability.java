/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DeviceCapability (not served by a registry):
 * the device checks of the SDK. Plain: what android.os and the ActivityManager tell; the GL and encoder probes report no special path.
 */
package com.lansosdk.box;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;


import java.nio.ByteOrder;

public class DeviceCapability {
    public static boolean alignSizeRequired;
    public static boolean alignSizeForced;
    private static long totalMemory;

    /** 0 to 2 by the number of processors: fewer than 4, fewer than 8, more. */
    public static int getCpuLevel(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMemory = info.totalMem;
        }
        int cpus = Runtime.getRuntime().availableProcessors();
        return cpus < 4 ? 0 : cpus < 8 ? 1 : 2;
    }

    public static boolean isBigMemory() { return totalMemory >= 5L * 1024 * 1024 * 1024; }

    /** Free bytes on external storage. */
    public static long getSdcardFreeMemory() {
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return fs.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isBigEndian() { return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN; }

    public static int getPixelReadMode() { return 0; }

    public static boolean isBufferReadEnabled() { return false; }

    public static boolean useAsyncRead() { return false; }

    public static boolean isGpuSupported() { return true; }

    public static boolean isEncoderSupported() { return true; }

    public static boolean isSupportNV12() { return true; }

    public static boolean isSupportYUV420P() { return true; }

    public static boolean needSwapUV() { return false; }
}
