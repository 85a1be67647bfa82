package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.syvitia.im.core.utils.Md5Util;

import app.common.CommonUtil;

import java.io.File;
import java.util.Locale;

/**
 * File sizes for display, size sums, keys for files, and images fitted to the screen.
 */
public class FileSizeFormatter {

    /**
     * Storage root and its "LanroTra" folder, resolved once by the feedback log export.
     */
    public static String storageDir;
    public static String lanroTraDir;

    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Bytes with a unit, e.g. 512 gives "512B" and 1536 gives "1.5KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f%s", size, UNITS[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    public static long getFileSize(File file) {
        return CommonUtil.getFileLength(file);
    }

    public static long getDirectorySize(File dir) {
        return CommonUtil.getDirectorySize(dir);
    }

    /**
     * A key naming the file in the settings: the MD5 of its path.
     */
    public static String getFileKey(String path) {
        return TextUtils.isEmpty(path) ? "" : Md5Util.getMd5(path);
    }

    public static String keyOf(String path) {
        return getFileKey(path);
    }

    /**
     * Makes the folder exist.
     */
    public static void prepareDirectory(Context context, String dirPath) {
        CommonUtil.createDirs(dirPath);
    }

    /**
     * Fits a photo into the given size and turns it upright. Returns the path of the new JPEG
     * written beside it, the same path when the photo already fits and is upright, or null when it
     * can't be read.
     */
    public static String resolveImagePath(Context context, String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int degree = ImgToolKit.readExifRotation(path);
        if (degree == 0 && options.outWidth <= reqWidth && options.outHeight <= reqHeight) {
            return path;
        }
        Bitmap bitmap = ImgToolKit.decodeSampledBitmap(path, reqWidth, reqHeight, degree);
        if (bitmap == null) {
            return null;
        }
        File src = new File(path);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        String target = new File(src.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_fit.jpg").getAbsolutePath();
        boolean saved = ImgToolKit.saveBitmap(Bitmap.CompressFormat.JPEG, bitmap, target, 90, true);
        return saved ? target : null;
    }
}
