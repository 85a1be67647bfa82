package base.paper;

import android.content.Context;

import app.common.CommonUtil;
import app.image2.StoragePaths;
import app.image2.prefs.PreferenceHelper;

import java.io.File;

/**
 * Paper files of the live wallpaper services: each service class keeps the paper it plays in its
 * own folder, and its path under its own key in the "wallpapaer_config" preferences.
 */
public class PaperFiles {

    /**
     * "paper/<service>" under the app's files directory; the old folder is "wallpaper/<service>".
     */
    public static File getPaperDir(Context context, Class<?> serviceClass, boolean old) {
        return new File(context.getFilesDir(), (old ? "wallpaper/" : "paper/") + serviceClass.getSimpleName());
    }

    public static String getPaperPathKey(Class<?> serviceClass) {
        return "key_paper_path_" + serviceClass.getSimpleName();
    }

    public static void savePaperPath(Context context, Class<?> serviceClass, String path) {
        PreferenceHelper.getPreferences(context, "wallpapaer_config").edit()
                .putString(getPaperPathKey(serviceClass), path).apply();
    }

    /**
     * Copies the paper into the service's folder in place of the one there; returns the copy, or
     * null when the copy fails.
     */
    public static File importPaper(Context context, Class<?> serviceClass, File sourcePaper) {
        File dir = CommonUtil.ensureDirectory(getPaperDir(context, serviceClass, false), true);
        File target = new File(dir, sourcePaper.getName());
        return CommonUtil.copyFile(sourcePaper, target) ? target : null;
    }

    /**
     * The paper the wallpaper last played, when its file is still there; else null.
     */
    public static String getDefaultPaperPath(Context context) {
        String path = PreferenceHelper.getPreferences(context, "wallpapaer_config").getString("key_current_paper_path", null);
        return CommonUtil.isFilePathExists(path) ? path : null;
    }

    /**
     * The newest video in the download folder, or null when there is none.
     */
    public static File getDownloadedPaperFile(Context context) {
        File[] files = getOriginPaperDir().listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".mp4")
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    /**
     * Imports the downloaded paper for the service and records its path.
     */
    public static File installDownloadedPaper(Context context, Class<?> serviceClass, File downPaperFile) {
        File paper = importPaper(context, serviceClass, downPaperFile);
        if (paper != null) {
            savePaperPath(context, serviceClass, paper.getAbsolutePath());
        }
        return paper;
    }

    /**
     * The folder downloaded papers are saved in, as "<name>.mp4".
     */
    public static File getOriginPaperDir() {
        return new File(StoragePaths.getVideoPath());
    }
}
