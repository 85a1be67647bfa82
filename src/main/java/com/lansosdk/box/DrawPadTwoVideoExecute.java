/*
 * Renders a main video plus overlay layers frame by frame into a video encoder's input surface on
 * a worker thread. startDrawPad() probes the source with BoxMediaInfo, hands this Runnable to
 * StringUtils.runAsync and waits until run() has built the encoder, EGL window and main
 * TwoVideoLayer. run() then loops: it waits for each TwoVideoLayer to stop decoding, reads the
 * main layer's pts, and draws and encodes a frame once every TwoVideoLayer is ready. Between
 * passes it applies queued layer changes. Add, remove and reorder calls from other threads only
 * fill pending fields under locks. release() clears running and waits for the signal run() sends
 * after teardown.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;

import app.text.StringUtils;
import app.filter.FilterBase;

import java.util.ArrayList;

public class DrawPadTwoVideoExecute extends DrawPad implements Runnable {

    public final String videoPath;
    public final String outputPath;
    public final String audioPath;
    /**
     * Monitor for signaled; each awaitSignal() consumes one signal.
     */
    public final Object signalLock = new Object();
    /**
     * Guards pendingBottomLayer and pendingTopLayer.
     */
    public Object layerLock = new Object();
    /**
     * Filled by the add methods from any thread, with the list itself as the lock, and drained on
     * the render thread in applyPendingLayers().
     */
    public ArrayList pendingAddLayers;
    public ArrayList pendingRemoveLayers;
    /**
     * Decides in renderFrame() whether mainVideoPts is due when useMainVideoPts is set.
     */
    public FrameTimer frameTimer = new FrameTimer("");
    public BoxMediaInfo mediaInfo;
    public EglCore eglCore;

    public volatile boolean signaled = false;
    public TwoVideoLayer mainVideoLayer;
    public int videoWidth;
    public int videoHeight;

    /**
     * Holds the constructor's bitrate argument, which is passed to the encoder as its third
     * configure value.
     */
    public int videoIndex = 0;

    /**
     * Overwritten with the probed frame rate in startDrawPad(); used for frame times when main
     * video pts are not used.
     */
    public float frameRate = 25;
    public long lastPts = 0;
    public boolean useMainVideoPts = false;
    /**
     * Latest non-negative pts read from the main video layer; -1 until the first one arrives.
     */
    public long mainVideoPts = -1L;

    /**
     * Set when a main pts was read on this pass; cleared after the frame is drawn and encoded.
     */
    public boolean mainPtsReached = false;

    public boolean effectVideoLoop = false;
    public DrawPadUpdateMode updateMode = DrawPadUpdateMode.ALL_VIDEO_READY;
    public int updateFps = 0;

    public WindowSurface windowSurface = null;
    /**
     * Result of creating the encoder window; startDrawPad() returns it, so it stays unset if run()
     * exits before window creation.
     */
    public boolean surfaceReady = false;

    public String pendingOutputPath = null;
    public Layer pendingBottomLayer = null;
    public Layer pendingTopLayer = null;

    public Object frameLock = new Object();
    public boolean stopRequested = false;

    public Layer currentLayer = null;
    public VideoEncoder2 videoEncoder = null;

    /**
     * Set by removeAllLayer(); makes the next applyPendingLayers() clear every layer and drop any
     * queued removals.
     */
    public boolean removeAllPending;

    /**
     * Cleared by release() to stop the run loop; volatile so the render thread sees the change.
     */
    public volatile boolean running=false;

    public long frameIndex = 0L;
    /**
     * Counts not-ready TwoVideoLayer checks across the whole run; a count above 10 ends encoding.
     */
    public int stallCount = 0;

    public DrawPadTwoVideoExecute(Context context,  String videoPath, String outputPath,
                                  int width, int height, int bitrate, String audioPath) {
        super(context, width, height);

        this.videoPath = videoPath;
        this.outputPath = outputPath;
        pendingRemoveLayers = new ArrayList();
        pendingAddLayers = new ArrayList();

        this.videoIndex = bitrate;
        this.audioPath = audioPath;
        // Frame times follow the main video's pts by default; setUseMainVideoPts() can change this
        // only while not running.
        this.useMainVideoPts = true;
    }

    /**
     * Waits for a sendSignal() and then clears the flag, so each signal releases one wait.
     * Interrupts do not end the wait.
     */
    private void awaitSignal() {
        synchronized (this.signalLock) {
            while (!signaled) {
                try {
                    this.signalLock.wait();
                } catch (InterruptedException e) {
                    // 继续等待信号
                }
            }
            signaled = false;
        }
    }

    private void sendSignal() {
        synchronized (this.signalLock) {
            signaled = true;
            this.signalLock.notify();
        }
    }

    /**
     * Runs on the render thread between passes, so the layer list changes only while no frame is
     * being drawn; the order is remove-all, single removals, additions, then reordering.
     */
    private void applyPendingLayers() {
        synchronized (pendingRemoveLayers) {
            if (removeAllPending) {
                super.clearLayers();
                pendingRemoveLayers.clear();
                removeAllPending = false;
            }
            if (pendingRemoveLayers.size() > 0) {
                // Removals go from the end so that remove(i) does not shift entries still to be
                // visited; each layer is detached and then released.
                for (int i = pendingRemoveLayers.size() - 1; i >= 0; i--) {
                    Layer layer = (Layer) pendingRemoveLayers.get(i);
                    super.detachLayer(layer);
                    layer.release();
                    pendingRemoveLayers.remove(i);
                }
                pendingRemoveLayers.clear();
            }
        }
        synchronized (pendingAddLayers) {
            if (pendingAddLayers.size() > 0) {
                // Additions are prepared here, where the GL context is current, and added in the
                // order they were queued.
                for (int i = 0; i < pendingAddLayers.size(); i++) {
                    Layer layer = (Layer) pendingAddLayers.get(i);
                    layer.prepare();
                    super.addLayer(layer);
                }
                pendingAddLayers.clear();
            }
        }

        synchronized (layerLock) {
            // Send-to-back is applied before bring-to-front; only the most recent request of each
            // kind is kept.
            if (pendingBottomLayer != null) {
                super.moveLayerToBack(pendingBottomLayer);
                pendingBottomLayer = null;
            }
            if (pendingTopLayer != null) {
                super.moveLayerToFront(pendingTopLayer);
                pendingTopLayer = null;
            }
        }
    }

    private boolean shouldSkipFrame() {
        if (isStopped() || isPaused()) {
            return true;
        }
        return false;
    }

    /**
     * Computes one frame time, pushes it to every layer, draws all layers and presents the result
     * to the encoder surface.
     */
    private void renderFrame() {
        if (isStopped()) {
            return;
        }

        if (useMainVideoPts) {
            // With main pts in use, a frame is drawn only when frameTimer reports mainVideoPts as
            // due.
            if (!frameTimer.isDue(mainVideoPts)) {
                return;
            }
        }
        frameIndex++;
        long frameTimeUs = 0L;

        if (useMainVideoPts) {
            frameTimeUs = mainVideoPts;
        } else {
            if (frameRate != 0) {
                // frameIndex is incremented first, so with frameRate 25 the first frame is at
                // 1000000 * 1 / 25 = 40000 and the third at 120000; a zero frameRate falls back to
                // 25.
                frameTimeUs = (long) (1000000L * frameIndex / frameRate);
            } else {
                frameTimeUs = 1000000L * frameIndex / 25;
            }
        }
        ArrayList<Layer> els = (ArrayList<Layer>) layers;
        for (Layer la : els) {
            la.setPts(frameTimeUs);
        }

        dispatchTime(frameTimeUs);
        updateTime(frameTimeUs);

        if (!LayerShader.drawFrame(0, 0, 0, 0, 2)) {
            notifyError(-105);
            return;
        }

        // Layer update and render hold this instance's monitor, the same one setUpdateMode()
        // takes.
        synchronized (this) {
            for (Layer layer : els) {
                layer.update();
                layer.render();
            }
        }

        LayerShader.layers2();

        // The frame time is multiplied by 1000 for the surface presentation time, then the buffer
        // is swapped into the encoder.
        windowSurface.setPresentationTime(frameTimeUs * 1000);
        windowSurface.swapBuffers();
    }

    @Override
    public void run() {
        // Missing paths end the task before any setup; the signal still releases startDrawPad(),
        // which then returns the unset surfaceReady.
        if (videoPath == null || audioPath == null) {
            LSOLog.e("mvideoPath or outputpath is null! error");
            sendSignal();
            return;
        }
        // A zero bitrate, codec width or codec height from the probe ends the task the same way.
        if ((mediaInfo.vBitRate == 0 || mediaInfo.vCodecHeight == 0 || mediaInfo.vCodecWidth == 0)) {
            LSOLog.e("mVideoInfo is error");
            sendSignal();
            return;
        }
        try {

            videoEncoder = new VideoEncoder2();
            // The encoder is set up at drawpad size with the probed frame rate cut to an int; its
            // input surface becomes the EGL window below.
            videoEncoder.configure(mWidth, mHeight, videoIndex, (int) mediaInfo.vFrameRate, audioPath);

            eglCore = new EglCore(1);
            windowSurface = new WindowSurface(eglCore, videoEncoder.getSurface());
            surfaceReady = windowSurface.create();
            // On failure the EGL core, encoder and window are released and the waiting start call
            // is signaled with surfaceReady false.
            if (!surfaceReady) {
                if (eglCore != null) {
                    eglCore.release();
                    eglCore = null;
                }
                if (videoEncoder != null) {
                    videoEncoder.release();
                    videoEncoder.release();
                }
                windowSurface.release();
                windowSurface = null;
                sendSignal();
                return;
            }
            windowSurface.makeCurrent();
            GLUtil.setViewport(0, 0, 0, 0);
            GLUtil.clear(GLES20.GL_COLOR_BUFFER_BIT);

            // A rotation of 90 or 270 degrees swaps width and height: a 1920x1080 stream rotated
            // 90 gives videoWidth 1080 and videoHeight 1920.
            if (mediaInfo.vRotateAngle == 90 || mediaInfo.vRotateAngle == 270) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    videoWidth = mediaInfo.vCodecHeight;
                    videoHeight = mediaInfo.vCodecWidth;
                } else {
                    videoWidth = mediaInfo.vCodecHeight;
                    videoHeight = mediaInfo.vCodecWidth;
                }
            } else {
                videoWidth = mediaInfo.vCodecWidth;
                videoHeight = mediaInfo.vCodecHeight;
            }

            // The main layer is prepared and added directly, because this thread holds the GL
            // context.
            mainVideoLayer = new TwoVideoLayer(this.mContext, null, videoPath, outputPath, videoWidth, videoHeight, mWidth, mHeight, updateMode);
            mainVideoLayer.setEffectVideoLoop(effectVideoLoop);
            mainVideoLayer.prepare();
            super.addLayer(mainVideoLayer);
            if(!shouldSkipFrame()){
                videoEncoder.drain();
            }
            // running becomes true only once setup has succeeded, and only then is startDrawPad()
            // released.
            running=true;

            sendSignal();

            LayerShader.gxo2(mWidth, mHeight);
            LayerShader.gxo1();

            while (true) {

                // Ends when the main layer reports finished or when release() or a stall has
                // cleared running.
                if (mainVideoLayer.isFinished() || running==false) {//视频播放完成
                    break;
                }

                // While stopped or paused nothing is decoded or encoded, but tick() and queued
                // layer changes still run.
                if (shouldSkipFrame() == false) {
                    if (videoEncoder.ready == false) {
                        videoEncoder.drain();
                    }

                    //开始解码数据.
                    for (Layer layer : (ArrayList<Layer>) layers) {
                        if (layer instanceof TwoVideoLayer) {
                            TwoVideoLayer t = (TwoVideoLayer) layer;
                            // Spins without sleeping until this layer is no longer decoding.
                            while (t.isDecoding()) {
                                continue;
                            }
                        }
                    }
                    for (Layer layer : (ArrayList<Layer>) layers) {
                        if (layer instanceof TwoVideoLayer) {
                            TwoVideoLayer t = (TwoVideoLayer) layer;
                            long pts = t.getPts();
                            // A negative pts is ignored; only the main layer's pts drives frame
                            // timing.
                            if (pts >= 0) {
                                if (layer == mainVideoLayer) {
                                    mainVideoPts = pts;
                                    mainPtsReached = true;
                                }
                            }
                        }
                        if (layer instanceof MVLayer) {
                            MVLayer t = (MVLayer) layer;
                            t.syncFrame();
                        }
                        if (layer instanceof GifLayer) {
                            GifLayer gif = (GifLayer) layer;
                            gif.syncFrame();
                        }
                    }
                    if (mainPtsReached) {
                        boolean ready = true;
                        // Every TwoVideoLayer is checked and advanced; a layer that is not ready
                        // adds to stallCount, and encoding stops once stallCount passes 10 or the
                        // main pts has reached the probed duration.
                        for (Layer layer : (ArrayList<Layer>) layers) {
                            if (layer instanceof TwoVideoLayer) {
                                TwoVideoLayer v = (TwoVideoLayer) layer;
                                if (v.isFrameReady() == false) {
                                    stallCount++;
                                    if (stallCount > 10 || mainVideoPts >= mediaInfo.vDuration) {
                                        ready = false;
                                        break;
                                    }
                                }
                                v.advance();
                            }
                            if (layer instanceof CanvasLayer) {
                                CanvasLayer v = (CanvasLayer) layer;
                                v.drawOverlay();
                            }
                        }

                        if (!ready) {
                            running=false;
                            break;
                        }

                        // Draws and encodes the frame, then clears the flag so the next frame
                        // waits for a new main pts.
                        renderFrame();
                        videoEncoder.encodeFrame();
                        mainPtsReached = false;
                    } else {
                        // With no new main pts, the encoder is still called once per pass.
                        videoEncoder.encodeFrame();
                    }
                }
                tick();
                applyPendingLayers();
            }

            // running is still true here only if the loop ended because the main layer finished; a
            // stall and release() both clear it first.
            if (running==true) {
                videoEncoder.encodeFrame();
            }

            if (videoEncoder != null) {
                videoEncoder.release();
                videoEncoder.release();
            }

            // Queued additions, queued removals and active layers are each released from the end
            // of their list.
            if (pendingAddLayers.size() > 0) {
                for (int i = pendingAddLayers.size() - 1; i >= 0; i--) {
                    Layer layer = (Layer) pendingAddLayers.get(i);
                    layer.release();
                    pendingAddLayers.remove(i);
                }
                pendingAddLayers.clear();
            }
            if (pendingRemoveLayers.size() > 0) {
                for (int i = pendingRemoveLayers.size() - 1; i >= 0; i--) {
                    Layer layer = (Layer) pendingRemoveLayers.get(i);
                    layer.release();
                    pendingRemoveLayers.remove(i);
                }
                pendingRemoveLayers.clear();
            }
            if (layers.size() > 0) {
                for (int i = layers.size() - 1; i >= 0; i--) {
                    Layer layer = (Layer) layers.get(i);
                    layer.release();
                    layers.remove(i);
                }
                layers.clear();
            }

            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            // running is cleared and onRenderFinished() called before the last signal, which wakes
            // a release() blocked on this task.
            running=false;
            onRenderFinished();
            sendSignal();
        } catch (Exception e) {
            // On failure the encoder, every layer, the window and the EGL core are released before
            // the -101 error is reported.
            running=false;
            if (videoEncoder != null) {
                videoEncoder.release();
                videoEncoder = null;
            }
            for (int i = layers.size() - 1; i >= 0; i--) {
                ((Layer) layers.get(i)).release();
            }
            layers.clear();
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            // Signals after cleanup so that a blocked caller is not left waiting.
            sendSignal();
            e.printStackTrace();
            notifyError(-101);
            LSOLog.e("DrawPad run is error!!!", e);
        }
    }

    @Override
    public BitmapLayer addBitmapLayer(final Bitmap bitmap, FilterBase tf) {
        // Layers added from any thread are only queued and started here; they are prepared and
        // drawn from the next applyPendingLayers() pass onward.
        final BitmapLayer layer = new BitmapLayer(bitmap, this.mWidth, this.mHeight, tf, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(layer);
        }
        layer.start();
        return layer;
    }

    @Override
    public CanvasLayer addCanvasLayer() {
        final CanvasLayer layer = new CanvasLayer(this.mWidth, this.mHeight, null, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(layer);
        }
        layer.start();
        return layer;
    }

    @Override
    public DataLayer addDataLayer(int srcWidth, int srcHeight) {
        final DataLayer layer = new DataLayer(srcWidth, srcHeight, this.mWidth, this.mHeight, null, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(layer);
        }
        layer.start();
        return layer;
    }

    @Override
    public void removeLayer(final Layer layer) {
        if (layer != null) {
            // The layer is marked first and then queued; the detach and release happen on the
            // render thread.
            layer.markRemoved();
            synchronized (pendingRemoveLayers) {
                pendingRemoveLayers.add(layer);
            }
        }

    }

    @Override
    public final void destroyLayers() {
        // Each layer is stopped, rendered once more and destroyed, directly on the calling thread.
        for (Layer layer : (ArrayList<Layer>) layers) {
            layer.stop();
            layer.render();
            layer.destroy();
        }

    }

    @Override
    public void removeAllLayer() {
        synchronized (pendingRemoveLayers) {
            // Only a flag is set, under the same lock applyPendingLayers() holds while clearing.
            removeAllPending = true;
        }
    }

    public MVLayer addMVLayer(String videoPath, String mvDirectory) {
        MVLayer mvLayer = new MVLayer(videoPath, mvDirectory, true, false, this.mWidth, this.mHeight, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(mvLayer);
        }
        mvLayer.start();
        return mvLayer;
    }

    public MVLayer addMVLayer(String videoPath, String mvDirectory, boolean effectLoop) {
        MVLayer mvLayer = new MVLayer(videoPath, mvDirectory, true, effectLoop, this.mWidth, this.mHeight, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(mvLayer);
        }
        mvLayer.start();
        return mvLayer;
    }

    public void setEffectVideoLoop(boolean set) {
        this.effectVideoLoop = set;
    }

    public GifLayer addGifLayer(int resouceId) {
        final GifLayer layer = new GifLayer(this.mContext, resouceId, this.mWidth, this.mHeight, null, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(layer);
        }
        layer.start();
        return layer;
    }

    public GifLayer addGifLayer(String gifdir) {
        final GifLayer layer = new GifLayer(gifdir, this.mWidth, this.mHeight, null, updateMode);
        synchronized (pendingAddLayers) {
            pendingAddLayers.add(layer);
        }
        layer.start();
        return layer;
    }

    @Override
    public void setUpdateMode(DrawPadUpdateMode mode, int fps) {
        synchronized (this) {
            this.updateMode = mode;
            this.updateFps = fps;
            // The requested fps is compared with the probed frame rate only to log a warning: with
            // frameRate 30 and fps 25 the warning appears, yet the mode and fps are still stored.
            if (frameRate != this.updateFps) {
                LSOLog.w("set update mode  fps is:" + fps + "but init frame rate is:" + frameRate + " setting not used");
            }
        }
    }

    public void setUseMainVideoPts(boolean use) {
        // Refused while running, because renderFrame() reads this flag on every frame.
        if (running) {
            LSOLog.e("set use main Video pts ERROR!!!, DrawPad is using...");
            return;
        }
        this.useMainVideoPts = use;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        // Clears running so the run loop exits, then blocks until run() has torn everything down
        // and signaled.
        if (running) {
            running=false;
            awaitSignal();
        }
        running=false;
    }

    @Override
    public void releaseDrawPad() {
        if (running) {
            running=false;
            awaitSignal();
        }
        // Unlike release(), this also clears the DrawPad's active flag.
        super.active = false;
        running=false;
    }

    public void bringToBack(final Layer layer) {
        synchronized (layerLock) {
            // Only the latest request is kept until the next pass applies it.
            this.pendingBottomLayer = layer;
        }
    }

    public void bringToFront(final Layer layer) {
        synchronized (layerLock) {
            this.pendingTopLayer = layer;
        }
    }

    @Override
    public boolean startDrawPad() {
        // A call while already running starts nothing and only returns the current surfaceReady.
        if (!running) {
            mediaInfo = new BoxMediaInfo(videoPath);
            // If probing fails, no task is started and the existing surfaceReady value is
            // returned.
            if (mediaInfo.prepare()) {
                frameRate = mediaInfo.vFrameRate;
                // The flag is cleared before starting, so the wait below returns on this task's
                // first signal.
                signaled = false;
                StringUtils.runAsync(this);
                awaitSignal();
            } else {
                LSOLog.e(" Draw pad video execute Error, video path maybe not support.!!!");
            }
        }
        return surfaceReady;
    }

    public boolean startDrawPad(boolean enableAudio) {
        setAudioEnabled(enableAudio);
        return startDrawPad();
    }

    @Override
    public void stopDrawPad() {
        releaseDrawPad();
    }

    public TwoVideoLayer getTwoVideoLayer() {
        return mainVideoLayer;
    }
}
