/*
 * Computes app storage locations once and caches them in static fields, rebuilding any cached path
 * that isInvalidPath rejects. Most paths hang off getRootPath, which reads appContext, so
 * appContext must be set before the first path lookup; the video path instead starts from the
 * external storage root, and the crash and log locations come from the given context's private
 * files directory.
 */
package app.image2;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonUtil;

import java.io.File;

public class StoragePaths {

    public static String rootPath;
    public static String lanroTraPath;
    public static String videoPath;
    public static String uiLogPath;
    public static String logFilePath;
    public static String imagesCachePath;
    public static String noticeImagePath;
    public static Context appContext;

    /**
     * Crash directory "temp/crashs" under the app's private files directory.
     */
    public static File getCrashDir(Context context) {
        // The directory is ensured on every call rather than cached like the string paths.
        File file = new File(context.getFilesDir(), "/temp/crashs");
        CommonUtil.ensureDirectory(file, false);
        return file;
    }

    /**
     * Log file "temp/log.txt" under the app's private files directory.
     */
    public static File getLogFile(Context context) {
        File file = new File(context.getFilesDir(), "/temp");
        CommonUtil.ensureDirectory(file, false);
        return new File(file, "log.txt");
    }

    public static String getImagesCachePath() {
        if (isInvalidPath(imagesCachePath)) {
            imagesCachePath = getLanroTraPath() + "/imagesCache";
        }
        return imagesCachePath;
    }

    public static final String[] cacheFolderNames = {
            "chatbackground",
            "noticeimage"
    };

    public static String getLogDirPath() {
        if (isInvalidPath(uiLogPath)) {
            uiLogPath = getLanroTraPath() + "/UILog";
        }
        return uiLogPath;
    }

    public static String getLanroTraPath() {
        if (isInvalidPath(lanroTraPath)) {
            String root = getRootPath();
            lanroTraPath = root + "/LanroTra";
        }
        return lanroTraPath;
    }

    public static String getVideoPath() {
        if (isInvalidPath(videoPath)) {
            String root = CommonUtil.getExternalStoragePath();
            videoPath = root + "/LanroTra/video";
        }
        return videoPath;
    }

    public static String getRootPath() {
        if (isInvalidPath(rootPath)) {
            rootPath = CommonUtil.getAppExternalDir(appContext);
        }
        return rootPath;
    }

    public static boolean isInvalidPath(String rootPath){
        // Rejecting paths containing "null" catches strings built by concatenating a null root,
        // such as "null/LanroTra", so they are recomputed on the next call instead of staying
        // cached.
        if(TextUtils.isEmpty(rootPath) || rootPath.contains("null")){
            return true;
        }
        return false;
    }
}
