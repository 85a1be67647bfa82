/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BoxFileUtil (not served by a registry):
 * the SDK's temporary folder (by default "lansongBox" on the external storage) and its file names.
 */
package com.lansosdk.box;

import java.io.File;


public class BoxFileUtil {
    public static String tempDir;
    public static String prefix = "";
    public static String suffix = "";
    private static int counter;

    public static void setTempFileDir(String path, String namePrefix, String nameSuffix) {
        tempDir = path;
        prefix = namePrefix == null ? "" : namePrefix;
        suffix = nameSuffix == null ? "" : nameSuffix;
    }

    /** The folder, created when missing, with a trailing slash. */
    public static String getTempDir() {
        String dir = tempDir != null ? tempDir : new File(android.os.Environment.getExternalStorageDirectory(), "lansongBox").getPath();
        new File(dir).mkdirs();
        return dir.endsWith("/") ? dir : dir + "/";
    }

    static synchronized String nextName() {
        return prefix + System.currentTimeMillis() + "_" + (counter++) + suffix;
    }

    public static String createTempPath() { return FileUtil.newTempFilePath("mp4"); }

    public static boolean deleteFile(String path) { return FileUtil.deleteFile(path); }

    public static void deleteDefaultDirFiles() {
        File[] files = new File(getTempDir()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) f.delete();
            }
        }
    }
}
