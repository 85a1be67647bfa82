/*
 * PermissionCallback that starts the wallpaper download and fetches its cover once all permissions
 * are granted. The video URL from versionInfo goes to DownloadService with
 * WallpaperDownloadService as the service class and wallpaperId in both of the last two arguments.
 * The cover is then loaded through WallpaperCoverDownloader with a WallpaperCoverListener keyed by
 * the entry's id. A denial does nothing.
 */
package app.billing;

import android.app.Activity;

import app.wallpaper.WallpaperCoverDownloader;

import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.im.core.module.model.VideoVersionInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.download.WallpaperDownloadService;

import app.permission.PermissionCallback;

public final class WallpaperDownloadTask extends PermissionCallback {
    public final Activity activity;
    public final VideoVersionInfo versionInfo;
    public final String wallpaperId;
    public final WallpaperEntry wallpaperEntry;

    public WallpaperDownloadTask(Activity activity, VideoVersionInfo versionInfo, String wallpaperId, WallpaperEntry wallpaperEntry) {
        this.activity = activity;
        this.versionInfo = versionInfo;
        this.wallpaperId = wallpaperId;
        this.wallpaperEntry = wallpaperEntry;
    }

    @Override
    public void onAllGranted() {
        Activity activity = this.activity;
        Class<WallpaperDownloadService> cls = WallpaperDownloadService.class;
        String url = this.versionInfo.getUrl();
        String wallpaperId = this.wallpaperId;
        DownloadService.startDownload(activity, cls, url, wallpaperId, wallpaperId);
        activity = this.activity;
        WallpaperEntry wallpaperEntry = this.wallpaperEntry;
        // getId becomes the listener's mediaId, which names the .jpg and .mp4 files it writes.
        WallpaperCoverDownloader.downloadCover(activity, wallpaperEntry, new WallpaperCoverListener(wallpaperEntry.getId(), this.activity));
    }

    @Override
    public void onPermissionDenied(String permission) {
    }
}
