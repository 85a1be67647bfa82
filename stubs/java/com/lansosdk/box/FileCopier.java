/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FileCopier (not served by a registry):
 * copies an input file into the SDK's temporary folder.
 */
package com.lansosdk.box;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;


public class FileCopier {
    /** Copies src to dst; false when it cannot. */
    public static boolean copy(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            LSOLog.e("copy file error: " + src, e);
            return false;
        }
    }

    /** A copy of path in the temporary folder, with the same extension; null when it cannot be made. */
    public static String copyFile(String path) {
        String dst = FileUtil.newTempFilePath(FileHelper.getSuffix(path).isEmpty() ? "tmp" : FileHelper.getSuffix(path));
        return copy(path, dst) ? dst : null;
    }

    public static String copy(String path) { return copyFile(path); }
}
