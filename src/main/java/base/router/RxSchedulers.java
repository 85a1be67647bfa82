package base.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.VideoInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.billing.AppPrefs;
import app.billing.StoragePermissionRequester;
import app.billing.VideoFileUtils;
import app.billing.WallpaperCoverListener;
import app.permission.PermissionCallback;
import app.service.download.task.DownloadTask;
import core.client.app.feature.ui.download.PaperImageTask;

import java.io.File;

/**
 * Helpers of the wallpaper detail screen: the cached lists it pages through, the report screen,
 * the download of a wallpaper and setting it as the live wallpaper, and the share kept until the
 * user is back.
 */
public class RxSchedulers {

    public static String getRecommendListJson(Context context) {
        return base.util.RxSchedulers.getTypeOnePaperListJson(context);
    }

    public static String getNewListJson(Context context) {
        return base.util.RxSchedulers.getTypeTwoPaperListJson(context);
    }

    public static String getOtherListJson(Context context) {
        return base.util.RxSchedulers.getDefaultPaperListJson(context);
    }

    public static void openReport(Activity activity, long paperId, long commentId, int requestCode) {
        ReportPaperActivity.start(activity, paperId, commentId, requestCode);
    }

    /**
     * After the storage permission, downloads the wallpaper's video with PaperImageTask (events of
     * the detail screen) and its large cover.
     */
    public static void downloadWallpaper(Activity activity, WallpaperEntry entry) {
        downloadPaper(activity, entry, PaperImageTask.class);
    }

    public static void downloadPaper(final Activity activity, final WallpaperEntry entry, final Class<? extends DownloadTask> taskClass) {
        VideoInfo video = entry.getVideo();
        if (video == null || video.getVideoVersions() == null || video.getVideoVersions().isEmpty()) {
            return;
        }
        final String url = video.getVideoVersions().get(0).getUrl();
        new StoragePermissionRequester().requestStoragePermission(activity, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                String id = String.valueOf(entry.getId());
                DownloadService.startDownload(activity, taskClass, url, id, id);
                app.wallpaper.RxSchedulers.downloadCover(activity, entry, new WallpaperCoverListener(entry.getId(), activity));
            }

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
        AppPrefs.putValue(context, "wallpapaer_config", "key_preview_paper_path", file.getAbsolutePath());
        if (context instanceof Activity) {
            VideoLiveWallpaper.showSetWallpaperGuide((Activity) context, VideoLiveWallpaper.class);
        }
    }

    /**
     * The result of the system's live wallpaper screen.
     */
    public static void onLoginResult(Activity activity, int resultCode) {
        base.util.RxSchedulers.handleResult(activity, resultCode);
    }

    public static int share(Activity activity, String title, int platform, ShareSdkInfo info, share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    public static void onShareResume(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }

    public static void saveShareState(Bundle outState, int shareId) {
        share.sdk.RxSchedulers.saveState(outState, shareId);
    }

    public static int restoreShareState(Bundle savedInstanceState, int shareId) {
        return share.sdk.RxSchedulers.restoreState(savedInstanceState, shareId);
    }
}
