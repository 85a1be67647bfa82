package app.live.photo.core.ui.download;

import app.download.WallpaperDownloadService;

/**
 * The wallpaper download of the paged detail list; its events are told apart by this class.
 */
public class WallpaperTarget extends WallpaperDownloadService {
}
