/*
 * Glide listener that runs once a cover file for a media id has loaded. It copies the file to
 * <download dir>/<id>.jpg and turns that image into <id>.mp4 in the PaperFiles origin directory
 * with VideoEditor. The copy is skipped when a file of equal length is already there, and the
 * conversion is skipped when the mp4 already has content. Both callbacks return false, leaving
 * Glide to handle the target as usual.
 */
package app.billing;

import android.content.Context;
import android.util.Log;


import app.common.CommonUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lansosdk.videoeditor.VideoEditor;

import app.text.StringUtils;

import java.io.File;

public final class WallpaperCoverListener implements RequestListener<File> {
    public final Context context;
    public final long mediaId;

    public WallpaperCoverListener(long mediaId, Context appContext) {
        this.mediaId = mediaId;
        this.context = appContext;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null || !resource.exists()) {
            return false;
        }
        File file = new File(VideoFileUtils.getDownloadDir(), StringUtils.appendToString(new StringBuilder(), this.mediaId, ".jpg"));
        // Equal length is the only test for an up-to-date copy; a missing target or any length
        // difference triggers a fresh copy.
        if (!file.exists() || CommonUtil.getFileLength(resource) != CommonUtil.getFileLength(file)) {
            CommonUtil.copyRecursive(resource, file);
        }
        Log.e("WallpaperUtil", "downloadBigCover: " + file);
        File cacheDir = base.paper.PaperFiles.getOriginPaperDir();
        File videoFile = new File(cacheDir, this.mediaId + ".mp4");
        // The cover is turned into a video only once.
        if (CommonUtil.getFileLength(videoFile) > 0) {
            return false;
        }
        CommonUtil.checkFile(videoFile);
        // The conversion result is only logged; the listener returns false either way.
        Log.e("WallpaperUtil", "convertImageToMp4: " + new VideoEditor().executePicture2Video(file.getAbsolutePath(), 1.0f, videoFile.getAbsolutePath()));
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        return false;
    }
}
