/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.TempPathUtil (not served by a registry):
 * file helpers of the SDK's video pad: new paths in the temporary folder by kind.
 */
package com.lansosdk.box;

public class TempPathUtil {
    public static String newPath(String suffix) { return FileUtil.newTempFilePath(suffix); }

    public static String newMp4Path() { return newPath("mp4"); }

    public static String newAacPath() { return newPath("aac"); }

    public static String newWavPath() { return newPath("wav"); }
}
