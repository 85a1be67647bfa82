/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DrawPad (not served by a registry):
 * the base of the SDK's drawing pads. Plain: it holds the pad size, its layers and its listeners, and hands progress, completion and errors to them (progress, completion and errors on the main thread, thread progress on the calling thread); rendering is the subclasses' part.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;


import app.filter.FilterBase;

import java.util.ArrayList;

/**
 * Keeps a pad's size, its ordered layer list and its four listeners, but draws nothing: the loop,
 * refresh and redraw methods have empty bodies, and the start, stop and pause methods only set
 * flags. Every add method goes through attachLayer, which gives the layer the pad size and skips
 * null or already present layers; detaching and clearing release each removed layer. Progress,
 * completion and errors are posted to the main looper with the listener read at call time, while
 * frame times go to the thread listener on the caller's thread. updateDrawPadSize gives every
 * width field one value and every height field another, and cleanUp deletes the recorded temporary
 * files.
 */
public class DrawPad {
    public static boolean active;
    public static boolean drawPadRunning;
    public static boolean inUse;

    public Context mContext;
    public Context context;
    public int width, height;
    public int mWidth, mHeight;
    public int padWidth, padHeight;
    public int viewX, viewY, viewWidth, viewHeight;
    public int viewportX, viewportY, viewportWidth, viewportHeight;
    public boolean alignSize, needAlignSize, roundSize, checkDrawPadSize;
    public boolean autoBitrate = true;
    public volatile boolean started, paused, stopped;
    public ArrayList<Layer> layers = new ArrayList<>();
    public ArrayList<Layer> layerList = layers;
    public ArrayList<String> tempFiles = new ArrayList<>();
    public ArrayList<String> tempFileList = tempFiles;
    public DrawPadUpdateMode drawPadUpdateMode = DrawPadUpdateMode.AUTO_FLUSH;

    public onDrawPadProgressListener progressListener;
    public onDrawPadThreadProgressListener threadProgressListener;
    public onDrawPadCompletedListener completedListener;
    public onDrawPadErrorListener errorListener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DrawPad(Context ctx) {
        this(ctx, 0, 0);
    }

    public DrawPad(Context ctx, int w, int h) {
        mContext = ctx;
        context = ctx;
        updateDrawPadSize(w, h);
    }

    public void updateDrawPadSize(int w, int h) {
        width = mWidth = padWidth = viewWidth = viewportWidth = w;
        height = mHeight = padHeight = viewHeight = viewportHeight = h;
    }

    public int getPadWidth() { return padWidth; }

    public int getPadHeight() { return padHeight; }

    public void setDrawPadProgressListener(onDrawPadProgressListener l) { progressListener = l; }

    public void setDrawPadThreadProgressListener(onDrawPadThreadProgressListener l) { threadProgressListener = l; }

    public void setDrawPadCompletedListener(onDrawPadCompletedListener l) { completedListener = l; }

    public void setDrawPadErrorListener(onDrawPadErrorListener l) { errorListener = l; }

    public void setUpdateMode(DrawPadUpdateMode mode, int fps) {
        drawPadUpdateMode = mode;
    }

    public boolean startDrawPad() {
        started = true;
        stopped = false;
        return true;
    }

    public void stopDrawPad() {
        stopped = true;
        started = false;
    }

    public void releaseDrawPad() {
        stopDrawPad();
        removeAllLayer();
    }

    public void release() { releaseDrawPad(); }

    public void setStarted(boolean value) { started = value; }

    public boolean isRunning() { return started && !stopped; }

    public void setPaused(boolean value) { paused = value; }

    public boolean isPaused() { return paused; }

    public boolean isStopped() { return stopped; }

    public boolean isWaiting() { return paused && started; }

    public void setActive(boolean value) { active = value; }

    public void setIngoreVideo(boolean value) {}

    public void setAudioEnabled(boolean value) {}

    public void pauseDrawPad() { paused = true; }

    public void resumeDrawPad() { paused = false; }

    public void pauseRecord() { paused = true; }

    public void resumeRecord() { paused = false; }

    // layers

    public BitmapLayer addBitmapLayer(Bitmap bitmap, FilterBase filter) {
        BitmapLayer layer = new BitmapLayer(bitmap, width, height, filter, drawPadUpdateMode);
        attachLayer(layer);
        return layer;
    }

    public CanvasLayer addCanvasLayer() {
        CanvasLayer layer = new CanvasLayer(width, height, null, drawPadUpdateMode);
        attachLayer(layer);
        return layer;
    }

    public DataLayer addDataLayer(int dataWidth, int dataHeight) {
        DataLayer layer = new DataLayer(dataWidth, dataHeight, width, height, null, drawPadUpdateMode);
        attachLayer(layer);
        return layer;
    }

    public void attachLayer(Layer layer) {
        if (layer != null && !layers.contains(layer)) {
            layer.setPadSize(width, height);
            layers.add(layer);
        }
    }

    public void insertLayer(Layer layer) { attachLayer(layer); }

    public void addLayer(Layer layer) { attachLayer(layer); }

    public void detachLayer(Layer layer) {
        if (layer != null && layers.remove(layer)) {
            layer.releaseLayer();
        }
    }

    public void deleteLayer(Layer layer) { detachLayer(layer); }

    public void removeLayer(Layer layer) { detachLayer(layer); }

    public void removeAllLayer() { clearLayers(); }

    public void clearLayers() {
        for (Layer layer : new ArrayList<>(layers)) {
            layer.releaseLayer();
        }
        layers.clear();
    }

    public void destroyLayers() { clearLayers(); }

    public void refreshLayers() {}

    public void redrawLayers() {}

    public void drawPadLoop() {}

    public void drawBlank() {}

    public void moveToBack(Layer layer) {
        if (layers.remove(layer)) layers.add(0, layer);
    }

    public void moveToFront(Layer layer) {
        if (layers.remove(layer)) layers.add(layer);
    }

    public void moveLayerToBack(Layer layer) { moveToBack(layer); }

    public void moveLayerToFront(Layer layer) { moveToFront(layer); }

    public void applyReorder(LayerReorder reorder) {
        if (reorder != null) reorder.apply(layers);
    }

    public void runPendingTasks() {}

    public void processPending() {}

    public void updatePositions(long timeUs) { updateTime(timeUs); }

    public void updateTimeline(long timeUs) { updateTime(timeUs); }

    public void updateTime(long timeUs) {
        for (Layer layer : layers) {
            layer.updateTime(timeUs);
        }
    }

    public void tick() {}

    // listeners

    public void dispatchFrameTime(long timeUs) {
        if (threadProgressListener != null) threadProgressListener.onThreadProgress(this, timeUs);
    }

    public void notifyFrame(long timeUs) { dispatchFrameTime(timeUs); }

    public void onFrameDrawn(long timeUs) { dispatchFrameTime(timeUs); }

    public void dispatchTime(long timeUs) { dispatchFrameTime(timeUs); }

    public void notifyProgress(final long timeUs) {
        final onDrawPadProgressListener l = progressListener;
        if (l != null) mainHandler.post(() -> l.onProgress(this, timeUs));
    }

    public void postProgress(long timeUs) { notifyProgress(timeUs); }

    public void onProgress(long timeUs) { notifyProgress(timeUs); }

    public void notifyCompleted() {
        final onDrawPadCompletedListener l = completedListener;
        if (l != null) mainHandler.post(() -> l.onCompleted(this));
    }

    public void onCompleted() { notifyCompleted(); }

    public void postCompleted() { notifyCompleted(); }

    public void onRenderFinished() { notifyCompleted(); }

    public void notifyError(final int code) {
        final onDrawPadErrorListener l = errorListener;
        if (l != null) mainHandler.post(() -> l.onError(this, code));
    }

    public void postError(int code) { notifyError(code); }

    public void sendError(int code) { notifyError(code); }

    public void onLoopEnd() {}

    public void onStopped() { stopped = true; }

    public void onThreadEnd() { started = false; }

    public void onReleased() { started = false; }

    public void cleanUp() {
        for (String path : tempFiles) {
            FileUtil.deleteFile(path);
        }
        tempFiles.clear();
    }
}
