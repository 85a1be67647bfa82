/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FileUtil (not served by a registry):
 * file helpers of the SDK: existence, deletion and new paths in the SDK's temporary folder.
 */
package com.lansosdk.box;

import java.io.File;


public class FileUtil {
    public static boolean fileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean delete(String path) { return deleteFile(path); }

    /** A new file name in dir, made from the time and a counter, with the given suffix (".pcm" or "pcm"). */
    public static String newFilePath(String dir, String suffix) {
        String ext = suffix.startsWith(".") ? suffix : "." + suffix;
        if (!dir.endsWith("/")) dir = dir + "/";
        return dir + BoxFileUtil.nextName() + ext;
    }

    public static String newTempFilePath(String suffix) { return newFilePath(BoxFileUtil.getTempDir(), suffix); }

    public static String newTempPath() { return newTempFilePath("tmp"); }

    public static String hashPath(String path) { return path == null ? null : Integer.toHexString(path.hashCode()); }
}
