package core.client.app.feature.ui.download;

import app.billing.VideoFileUtils;
import app.service.download.task.DownloadTask;

/**
 * Downloads a wallpaper's video to "<id>.mp4" in the template temp folder, from where the detail
 * screen shares it.
 */
public class PaperVideoTask extends DownloadTask {

    @Override
    public String getSaveDirectory() {
        String dir = VideoFileUtils.getTemplateTempDir();
        // The folder is made here, as the download writes its file straight into it.
        new java.io.File(dir).mkdirs();
        return dir;
    }

    @Override
    public String getFileName() {
        return ".mp4";
    }

    @Override
    public void postProcess() throws Throwable {
        if (!finalFile.exists()) {
            throw new java.io.FileNotFoundException(finalFile.getPath());
        }
    }
}
