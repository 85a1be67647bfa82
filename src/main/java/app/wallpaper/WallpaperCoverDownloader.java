package app.wallpaper;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestListener;
import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import java.io.File;

/**
 * Files of a downloaded wallpaper.
 */
public class WallpaperCoverDownloader {

    /**
     * Downloads the paper's large cover to a file and hands it to the listener.
     */
    public static void downloadCover(Context context, WallpaperEntry entry, RequestListener<File> listener) {
        PaperImageInfo cover = entry.getBigCover();
        if (cover != null && !TextUtils.isEmpty(cover.getUrl())) {
            ImageShow.getInstance().downloadImageByFile(context, cover.getUrl(), listener);
        }
    }
}
