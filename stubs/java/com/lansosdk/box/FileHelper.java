/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FileHelper (not served by a registry):
 * file helpers of the SDK's AE task: new mp4 and audio paths in the temporary folder.
 */
package com.lansosdk.box;

public class FileHelper {
    public static boolean fileExist(String path) { return FileUtil.fileExist(path); }

    public static boolean delete(String path) { return FileUtil.deleteFile(path); }

    public static String createMp4Path() { return FileUtil.newTempFilePath("mp4"); }

    public static String createAudioPath() { return FileUtil.newTempFilePath("m4a"); }

    /** The extension after the last dot, or "". */
    public static String getSuffix(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
