/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.AECompositionExecute (not served by a registry):
 * the SDK's AE template export: a background video (first layer), AE compositions, MV layers and picture layers into an MP4 in the SDK's temporary folder; progress, the file written or an error go to the listeners on the main thread. Plain: with a background video the output is a copy of it; without one, the first composition's frames (as AeDrawable draws them) are encoded. Mixing the layers is a renderer's part.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;


import com.lansosdk.LanSongAe.AeDrawable;
import com.lansosdk.box.AEJsonLayer;
import com.lansosdk.box.BitmapLayer;
import com.lansosdk.box.BoxMediaInfo;
import com.lansosdk.box.FileUtil;
import com.lansosdk.box.OnAERenderCompletedListener;
import com.lansosdk.box.OnAERenderErrorListener;
import com.lansosdk.box.OnAERenderProgressListener;

import ae.calvolor.CompositionHolder;

import java.util.ArrayList;
import java.util.List;

public class AECompositionExecute {
    public String firstVideoPath;
    public final List<AEJsonLayer> aeLayers = new ArrayList<>();
    public OnAERenderProgressListener progressListener;
    public OnAERenderCompletedListener completedListener;
    public OnAERenderErrorListener errorListener;
    public ExportTask task;
    public volatile boolean cancelled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AECompositionExecute(Context context) {
    }

    public void addFirstLayer(String videoPath) { firstVideoPath = videoPath; }

    public AEJsonLayer addAeLayer(CompositionHolder holder) {
        if (holder == null || holder.composition == null) return null;
        AEJsonLayer layer = new AEJsonLayer(holder.composition, holder.composition.getCompWidth(), holder.composition.getCompHeight());
        aeLayers.add(layer);
        return layer;
    }

    public void addThirdLayer(String label, String path) {}

    public BitmapLayer addBitmapLayer(Bitmap bitmap) {
        int w = aeLayers.isEmpty() ? bitmap.getWidth() : aeLayers.get(0).aeWidth;
        int h = aeLayers.isEmpty() ? bitmap.getHeight() : aeLayers.get(0).aeHeight;
        return new BitmapLayer(bitmap, w, h, null, com.lansosdk.box.DrawPadUpdateMode.AUTO_FLUSH);
    }

    public void setOnAERenderProgressListener(OnAERenderProgressListener l) { progressListener = l; }

    public void setOnAERenderCompletedListener(OnAERenderCompletedListener l) { completedListener = l; }

    public void setOnAERenderErrorListener(OnAERenderErrorListener l) { errorListener = l; }

    /** Starts the export; false when there is nothing to export. */
    public boolean startExport() {
        final String output = FileUtil.newTempFilePath("mp4");
        if (firstVideoPath != null) {
            BoxMediaInfo info = new BoxMediaInfo(firstVideoPath);
            info.prepare();
            task = new ExportTask(firstVideoPath, output, info.getDurationUs(), new ExportTask.Listener() {
                @Override public void onFrame(long ptsUs) {}

                @Override public void onProgress(long ptsUs, int percent) { progress(ptsUs, percent); }

                @Override public void onCompleted(String path) { completed(path); }

                @Override public void onError(int code) { error("export error " + code); }
            });
            task.start();
            return true;
        }
        if (aeLayers.isEmpty()) {
            return false;
        }
        final AeDrawable drawable = aeLayers.get(0).drawable;
        final int fps = Math.max(1, Math.round(drawable.getFrameRate()));
        final int count = Math.max(1, drawable.getFrameCount());
        final int[] size = Mp4Writer.size(drawable.getCompWidth(), drawable.getCompHeight());
        new Thread(() -> {
            drawable.setBounds(0, 0, size[0], size[1]);
            boolean ok = Mp4Writer.write(output, size[0], size[1], fps, count, (canvas, i) -> {
                drawable.seekToFrame(i);
                drawable.draw(canvas);
            }, i -> mainHandler.post(() -> progress(i * 1000000L / fps, (i + 1) * 100 / count)));
            mainHandler.post(() -> {
                if (ok) completed(output);
                else error("AE export failed");
            });
        }, "AECompositionExecute").start();
        return true;
    }

    private void progress(long ptsUs, int percent) {
        if (!cancelled && progressListener != null) progressListener.onProgress(ptsUs, percent);
    }

    private void completed(String path) {
        if (!cancelled && completedListener != null) completedListener.onCompleted(path);
    }

    private void error(String message) {
        if (!cancelled && errorListener != null) errorListener.onError(message);
    }

    public void release() {
        cancelled = true;
        if (task != null) task.cancel();
        aeLayers.clear();
    }
}
