/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.TempFileUtil (not served by a registry):
 * file helpers of the SDK's AE render: new video and audio paths in the temporary folder.
 */
package com.lansosdk.box;

public class TempFileUtil {
    public static boolean deleteFile(String path) { return FileUtil.deleteFile(path); }

    public static String createVideoPath() { return FileUtil.newTempFilePath("mp4"); }

    public static String createAudioPath() { return FileUtil.newTempFilePath("m4a"); }
}
