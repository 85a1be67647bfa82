/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.VideoOneDo2 (not served by a registry):
 * the SDK's one-pass video export (cut, filter, picture layers, cover): it writes a new MP4 in the SDK's temporary folder from its input and reports progress, the file written or an error to its listeners on the main thread. Plain: the output is a copy of the input; cutting, filters, layers and the cover are drawn by a renderer, which is not rebuilt.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;


import com.lansosdk.box.BitmapLayer;
import com.lansosdk.box.BoxMediaInfo;
import com.lansosdk.box.FileUtil;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;

import app.filter.FilterBase;

public class VideoOneDo2 {
    public final String srcPath;
    public final BoxMediaInfo mediaInfo;
    public long cutStartUs, cutEndUs = -1;
    public OnLanSongSDKProgressListener progressListener;
    public OnLanSongSDKCompletedListener completedListener;
    public OnLanSongSDKErrorListener errorListener;
    public ExportTask task;

    public VideoOneDo2(Context context, String srcPath) {
        this.srcPath = srcPath;
        this.mediaInfo = new BoxMediaInfo(srcPath);
        mediaInfo.prepare();
    }

    public void setCutDuration(long startUs, long endUs) {
        cutStartUs = startUs;
        cutEndUs = endUs;
    }

    public void addFilter(FilterBase filter) {}

    public BitmapLayer addBitmapLayer(Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapLayer(bitmap, mediaInfo.getWidth(), mediaInfo.getHeight(), null, com.lansosdk.box.DrawPadUpdateMode.AUTO_FLUSH);
    }

    public void setCoverLayer(Bitmap bitmap, long startUs, long endUs) {}

    public void setOnVideoOneDoProgressListener(OnLanSongSDKProgressListener l) { progressListener = l; }

    public void setOnVideoOneDoCompletedListener(OnLanSongSDKCompletedListener l) { completedListener = l; }

    public void setOnVideoOneDoErrorListener(OnLanSongSDKErrorListener l) { errorListener = l; }

    /** Starts the export; false when one is running. */
    public boolean start() {
        if (task != null) return false;
        long durationUs = cutEndUs > cutStartUs ? cutEndUs - cutStartUs : mediaInfo.getDurationUs();
        task = new ExportTask(srcPath, FileUtil.newTempFilePath("mp4"), durationUs, new ExportTask.Listener() {
            @Override public void onFrame(long ptsUs) {}

            @Override public void onProgress(long ptsUs, int percent) {
                if (progressListener != null) progressListener.onLanSongSDKProgress(ptsUs, percent);
            }

            @Override public void onCompleted(String path) {
                if (completedListener != null) completedListener.onLanSongSDKCompleted(path);
            }

            @Override public void onError(int code) {
                if (errorListener != null) errorListener.onLanSongSDKError(code);
            }
        });
        task.start();
        return true;
    }

    public void cancel() {
        if (task != null) task.cancel();
    }

    public void release() {
        cancel();
        task = null;
    }
}
