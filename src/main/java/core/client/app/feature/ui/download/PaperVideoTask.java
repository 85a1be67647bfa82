package core.client.app.feature.ui.download;

import app.billing.VideoFileUtils;
import app.download.WallpaperDownloadService;

/**
 * Downloads a wallpaper's video to "<id>.mp4" in the template temp folder, from where the detail
 * screen shares it. Its own class, so that its events (keyed by the task's class) reach the share.
 */
public class PaperVideoTask extends WallpaperDownloadService {

    @Override
    public String getSaveDirectory() {
        String dir = VideoFileUtils.getTemplateTempDir();
        // The folder is made here, as the download writes its file straight into it.
        new java.io.File(dir).mkdirs();
        return dir;
    }
}
