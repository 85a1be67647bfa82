/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.KanVideoUtil (not served by a registry):
 * file helpers of the SDK's concat tasks: new mp4 and m4a paths in the temporary folder.
 */
package com.lansosdk.box;

public class KanVideoUtil {
    public static boolean fileExist(String path) { return FileUtil.fileExist(path); }

    public static boolean deleteFile(String path) { return FileUtil.deleteFile(path); }

    public static String createMp4Path() { return FileUtil.newTempFilePath("mp4"); }

    public static String createM4aPath() { return FileUtil.newTempFilePath("m4a"); }
}
