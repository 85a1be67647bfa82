/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.DrawPadVideoExecute (not served by a registry):
 * the SDK's video pad that draws its layers over a video into an output file: it writes dstPath from the input, calls the thread-progress listener for each 40 ms frame on its thread (where the caller moves its layers) and reports progress, the end or an error on the main thread. Recording waits while paused. Plain: the output is a copy of the input; drawing the layers is a renderer's part.
 */
package com.lansosdk.videoeditor;

import android.content.Context;


import com.lansosdk.box.BoxMediaInfo;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.VideoLayer;

public class DrawPadVideoExecute extends DrawPad {
    public final String srcPath;
    public final String dstPath;
    public final BoxMediaInfo mediaInfo;
    public VideoLayer mainVideoLayer;
    public ExportTask task;

    public DrawPadVideoExecute(Context context, String srcPath, String dstPath) {
        super(context);
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        this.mediaInfo = new BoxMediaInfo(srcPath);
        mediaInfo.prepare();
        updateDrawPadSize(mediaInfo.getWidth(), mediaInfo.getHeight());
    }

    public VideoLayer getMainVideoLayer() { return mainVideoLayer; }

    @Override
    public boolean startDrawPad() {
        if (task != null) return true;
        if (!mediaInfo.hasVideo() || dstPath == null) return false;
        mainVideoLayer = new VideoLayer(srcPath, mediaInfo.getWidth(), mediaInfo.getHeight(), width, height, null, drawPadUpdateMode);
        attachLayer(mainVideoLayer);
        task = new ExportTask(srcPath, dstPath, mediaInfo.getDurationUs(), new ExportTask.Listener() {
            @Override public void onFrame(long ptsUs) {
                updateTime(ptsUs);
                dispatchFrameTime(ptsUs);
            }

            @Override public void onProgress(long ptsUs, int percent) {
                notifyProgress(ptsUs);
            }

            @Override public void onCompleted(String path) {
                notifyCompleted();
            }

            @Override public void onError(int code) {
                notifyError(code);
            }
        });
        task.paused = paused;
        super.startDrawPad();
        task.start();
        return true;
    }

    /** Progress comes from the export task, already on the main thread. */
    @Override
    public void notifyProgress(long timeUs) {
        if (progressListener != null) progressListener.onProgress(this, timeUs);
    }

    @Override
    public void pauseRecord() {
        super.pauseRecord();
        if (task != null) task.paused = true;
    }

    @Override
    public void resumeRecord() {
        super.resumeRecord();
        if (task != null) task.paused = false;
    }

    @Override
    public void stopDrawPad() {
        if (task != null) task.cancel();
        super.stopDrawPad();
    }
}
