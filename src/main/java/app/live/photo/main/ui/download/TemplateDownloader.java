package app.live.photo.main.ui.download;

import app.billing.VideoFileUtils;
import app.service.download.task.DownloadTask;

import java.io.File;

/**
 * Download of a template's resource zip: saved as "<template id>.zip" in the template download
 * folder, where the template screen unpacks it once the download reports completion.
 */
public class TemplateDownloader extends DownloadTask {

    @Override
    public String getSaveDirectory() {
        String dir = VideoFileUtils.getTemplateDownloadDir();
        // The download writes its file straight into this folder.
        new File(dir).mkdirs();
        return dir;
    }

    @Override
    public String getFileName() {
        return ".zip";
    }

    @Override
    public void postProcess() {
    }
}
