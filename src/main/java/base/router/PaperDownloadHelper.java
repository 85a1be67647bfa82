/*
 * Starts a wallpaper download and applies an already downloaded wallpaper. downloadPaper takes the
 * first video version's URL and asks for storage permission. Only after every permission is
 * granted does it start the download service and fetch the cover. setPaper expects the video as
 * "<paperId>.mp4" in the download directory and does nothing when that file is absent.
 */
package base.router;

import android.app.Activity;
import android.content.Context;

import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.billing.AppPrefs;
import app.billing.StoragePermissionRequester;
import app.billing.VideoFileUtils;
import app.billing.WallpaperCoverListener;
import app.permission.PermissionCallback;
import app.service.download.task.DownloadTask;

import java.io.File;

/**
 * Helpers of the wallpaper detail screen: the download of a wallpaper and setting it as the live
 * wallpaper.
 */
public class PaperDownloadHelper {

    public static void downloadPaper(final Activity activity, final WallpaperEntry entry, final Class<? extends DownloadTask> taskClass) {
        VideoInfo video = entry.getVideo();
        // Entries with no video or no versions return before any permission prompt.
        if (video == null || video.getVideoVersions() == null || video.getVideoVersions().isEmpty()) {
            return;
        }
        // Only the first version's URL is ever used.
        final String url = video.getVideoVersions().get(0).getUrl();
        new StoragePermissionRequester().requestStoragePermission(activity, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                String id = String.valueOf(entry.getId());
                // The entry id, as text, fills both of the last two startDownload arguments.
                DownloadService.startDownload(activity, taskClass, url, id, id);
                app.wallpaper.WallpaperCoverDownloader.downloadCover(activity, entry, new WallpaperCoverListener(entry.getId(), activity));
            }

            // On denial nothing starts and the user gets no message.
            @Override
            public void onPermissionDenied(String permission) {
            }
        });
    }

    /**
     * Hands the downloaded video of the paper to the live wallpaper and opens the system's live
     * wallpaper screen for it (result under request code 871).
     */
    public static void setPaper(Context context, long paperId) {
        File file = new File(VideoFileUtils.getDownloadDir(), paperId + ".mp4");
        if (!file.exists()) {
            return;
        }
        // The path is stored before the guide opens.
        AppPrefs.putValue(context, "wallpapaer_config", "key_preview_paper_path", file.getAbsolutePath());
        // With a non-Activity context the path is still stored, but no screen opens.
        if (context instanceof Activity) {
            VideoLiveWallpaper.showSetWallpaperGuide((Activity) context, VideoLiveWallpaper.class);
        }
    }
}
