package core.client.app.feature.ui.download;

import app.download.WallpaperDownloadService;

/**
 * The wallpaper download of the single-wallpaper detail screen; its events are told apart by this
 * class.
 */
public class PaperImageTask extends WallpaperDownloadService {
}
