/*
 * Computes the total size of the app's media caches on a background thread and returns it as
 * display text. It adds up the images cache directory and the voice, video and image folders under
 * the storage root. SettingHomePresenter hands the resulting string to RefreshCacheContinuation.
 */
package app.setting.feedback;

import android.text.TextUtils;

import app.common.CommonUtil;
import app.image2.FileSizeFormatter;
import app.image2.StoragePaths;
import app.text.StringUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class CacheSizeCallable implements Callable {

    public CacheSizeCallable(SettingHomePresenter settingHomePresenter) {
    }

    @Override
    public Object call() throws Exception {
        //  缓存大小 refresh cache size

        String lanroTraPath = StoragePaths.getLanroTraPath();
        long cacheSize = 0;
        if (!TextUtils.isEmpty(lanroTraPath)) {
            String imageCache = StoragePaths.getImagesCachePath();
            String voicePath = StringUtils.concat(lanroTraPath, "/voice");
            String videoPath = StringUtils.concat(lanroTraPath, "/video");
            String imagePath = StringUtils.concat(lanroTraPath, "/image");
            cacheSize += CommonUtil.getDirectorySize(new File(imageCache));
            cacheSize += CommonUtil.getDirectorySize(new File(voicePath));
            cacheSize += CommonUtil.getDirectorySize(new File(videoPath));
            cacheSize += CommonUtil.getDirectorySize(new File(imagePath));
        }
        // A total under 1024 bytes becomes an empty string, so 800 bytes shows nothing while 2048
        // bytes is formatted. An empty root path leaves the total at 0, which also gives an empty
        // string.
        if (cacheSize / 1024 > 0) {
            return FileSizeFormatter.formatFileSize(cacheSize);
        } else {
            return "";
        }
    }
}
