/*
 * Drives a preview on a worker thread that renders clips played back to back plus timed overlay
 * layers to a Surface, paced by an audio player. setup() clears the signal flag, hands this
 * Runnable to StringUtils.runAsync and blocks until run() has made the EGL window current and
 * signaled. run() then keeps updating and rendering both layer groups until startPreview() clears
 * realtime. renderFrames() then builds an audio file the length of the timeline and draws a frame
 * whenever the audio position passes the next presentation time. It tears down the GL and audio
 * objects when its loop ends. cancel() can stop both loops from any thread and hands further
 * teardown to a RenderCancelTask thread, which updateDrawPadSize() joins.
 */
package com.lansosdk.box;

import android.content.Context;
import android.opengl.GLES20;
import android.view.Surface;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DrawPadConcatViewRender extends AbstractBoxTask implements Runnable {

    /**
     * Static, so it is shared by every instance; updateDrawPadSize() joins it so that a resize
     * waits for the last cancel to finish.
     */
    public static Thread cancelThread = null;
    /**
     * Monitor for signaled: awaitSignal() waits on it and sendSignal() notifies one waiter.
     */
    public final Object lock = new Object();
    public EglCore eglCore;
    /**
     * Set by run() once the EGL window is current; the add methods compare the calling thread
     * against it to decide whether a layer can be prepared immediately.
     */
    public Thread renderThread;
    public Context context;
    public WindowSurface windowSurface;
    public int width;
    public int height;
    public volatile boolean signaled = false;
    /**
     * Set true only after run() has created and bound the window; setup() returns it, so false
     * there means the GL setup failed.
     */
    public boolean windowReady = false;
    /**
     * Condition of the frame loop in renderFrames(); cancel() clears it to end that loop.
     */
    public boolean rendering = true;
    /**
     * Checked by the frame loop together with rendering; in this class it is only ever set to
     * true, by cancel().
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public Surface surface = null;

    /**
     * 是否循环预览,如果是循环，则不会中断，直到主动停止
     */
    public boolean previewLooping = true;

    /**
     * 是否正在运行中. 调用setup后为true, release时为false;
     */
    public boolean running = false;
    /**
     * While true, run() stays in its update/render loop before it reaches renderFrames(); setup()
     * sets it and startPreview() clears it.
     */
    public boolean realtime = true;
    /**
     * Time of the next frame to draw, advanced by frameDurationUs after each swap and reset to 0
     * when a pending audio seek is seen.
     */
    public long presentationTime = 0;
    /**
     * One frame at 25 fps: 1000 * 1000 / 25 = 40000.
     */
    public long frameDurationUs = (long) (1000 * 1000 / 25);
    public AudioPlayer audioPlayer;
    public TimeLine timeLine;
    /**
     * Clips played one after another; each one's time range is taken from timeLine when it is
     * concatenated.
     */
    public LayerGroup concatLayers;
    /**
     * Layers drawn after the concatenated clips, each within its own display time range.
     */
    public LayerGroup overlayLayers;

    public DrawPadConcatViewRender(Context context) {
        this.context = context;

        audioPlayer = new AudioPlayer(context);
        timeLine = new TimeLine();
        concatLayers = new LayerGroup();
        overlayLayers = new LayerGroup();
    }

    public static Thread resetCancelThread() {
        cancelThread = null;
        return null;
    }
    /**
     * Blocks the caller on the instance's signal; it does not clear signaled, so a flag that is
     * already set returns at once.
     */
    public static void awaitRenderReady(final DrawPadConcatViewRender e) {
        e.awaitSignal();
    }

    private boolean isRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static boolean clearRunning(final DrawPadConcatViewRender callback) {
        callback.running = false;
        return false;
    }

    /**
     * Blocks until sendSignal() sets the flag; callers clear it before starting or stopping the
     * work they wait on. An interrupt does not end the wait.
     */
    private void awaitSignal() {
        synchronized (lock) {
            while (!signaled) {
                try {
                    lock.wait();
                } catch (final InterruptedException ie) {
                    // 继续等待信号
                }
            }
        }
    }

    /**
     * Uses notify, so each call wakes at most one thread blocked in awaitSignal().
     */
    private void sendSignal() {
        synchronized (lock) {
            signaled = true;
            lock.notify();
        }
    }


    /**
     * 添加一张bitmap图片层,可以指定时间范围
     * @param asset bitmap位图
     * @return 返回生成的层
     */
    public BitmapLayer addBitmapLayer(final LSOBitmapAsset asset, long addStartTimeUs, long lastTimeUs) {
        if (asset != null) {
            // The layer is sized from the current width and height, so updateDrawPadSize() has to
            // be called before adding layers for a new size to apply to them.
            final BitmapLayer layer = new BitmapLayer(asset, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
            // Render 线程中创建就不用等待了
            if (isRenderThread()) {
                layer.prepare();
                overlayLayers.addLayer(layer);
            } else {
                overlayLayers.addLayerLater(layer);
                layer.start();
            }
            layer.addDisplayTimeRange(addStartTimeUs, lastTimeUs);
            return layer;
        } else {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
            return null;
        }
    }

    /**
     * 添加一个图层,返回该canvas图层,可以通过该层在里面绘图(根据分辨率)
     */
    public CanvasLayer addCanvasLayer() {
        final CanvasLayer layer = new CanvasLayer(this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        // Render 线程中创建就不用等待了
        if (isRenderThread()) {
            layer.prepare();
            overlayLayers.addLayer(layer);
        } else {
            overlayLayers.addLayerLater(layer);
            layer.start();
        }
        return layer;
    }

    /**
     * 添加一个Gif图层, 并指定显示的时间范围
     * @param asset
     * @param addStartTimeUs
     * @param lastTimeUs
     * @return 返回生成的层
     */
    public GifLayer addGifLayer(final LSOGifAsset asset, long addStartTimeUs, long lastTimeUs) {
        final GifLayer layer = new GifLayer(asset.sourcePath, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        // Render 线程中创建就不用等待了
        if (isRenderThread()) {
            layer.prepare();
            overlayLayers.addLayer(layer);
        } else {
            overlayLayers.addLayerLater(layer);
            layer.start();
        }
        layer.addDisplayTimeRange(addStartTimeUs, lastTimeUs);
        return layer;
    }

    /**
     * 添加一个gif图层, 并指定显示的时间范围
     * @param gifFile gif的文件
     * @param addStartTimeUs
     * @param lastTimeUs
     * @return
     */
    public GifLayer addGifLayer(final String gifFile, long addStartTimeUs, long lastTimeUs) {
        final GifLayer layer = new GifLayer(gifFile, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        // Render 线程中创建就不用等待了
        if (isRenderThread()) {
            layer.prepare();
            overlayLayers.addLayer(layer);
        } else {
            overlayLayers.addLayerLater(layer);
            layer.start();
        }
        layer.addDisplayTimeRange(addStartTimeUs, lastTimeUs);
        return layer;
    }

    /**
     * 添加一个MV图层, 并指定显示的时间范围
     * @param asset
     * @param addStartTimeUs
     * @param lastTimeUs
     * @return 返回生成的层
     */
    public MVCacheLayer addMVLayer(final LSOMVAsset asset, long addStartTimeUs, long lastTimeUs) {
        if (asset != null) {
            final MVCacheLayer layer = new MVCacheLayer(asset.videoPath, asset.audioPath, this.width, this.height, DrawPadUpdateMode.AUTO_FLUSH);
            // Render 线程中创建就不用等待了
            if (isRenderThread()) {
                layer.prepare();
                overlayLayers.addLayer(layer);
            } else {
                overlayLayers.addLayerLater(layer);
                layer.start();
            }
            layer.addDisplayTimeRange(addStartTimeUs, lastTimeUs);
            return layer;
        } else {
            return null;
        }
    }

    /**
     * 添加一个MV图层, 并指定显示的时间范围
     * @param colorPath
     * @param maskPath
     * @param addStartTimeUs
     * @param lastTimeUs
     * @return 返回生成的层
     */
    public MVCacheLayer addMVLayer(final String colorPath, final String maskPath, long addStartTimeUs, long lastTimeUs) {
        if (colorPath != null && maskPath != null) {
            final MVCacheLayer layer = new MVCacheLayer(colorPath, maskPath, this.width, this.height, DrawPadUpdateMode.AUTO_FLUSH);
            // Render 线程中创建就不用等待了
            if (isRenderThread()) {
                layer.prepare();
                overlayLayers.addLayer(layer);
            } else {
                overlayLayers.addLayerLater(layer);
                layer.start();
            }
            layer.addDisplayTimeRange(addStartTimeUs, lastTimeUs);
            return layer;
        } else {
            return null;
        }
    }

    /**
     * Does nothing unless running. Clearing signaled makes a later awaitSignal() block until the
     * next sendSignal(); clearing rendering and setting cancelled end the renderFrames() loop at
     * its next check.
     */
    public void cancel() {
        if (!running) {
            return;
        }
        signaled = false;
        running = false;
        rendering = false;
        cancelled.set(true);

        // Video clips are cancelled directly on the calling thread before the rest of the teardown
        // is handed to RenderCancelTask.
        ArrayList<Layer> cl = concatLayers.getLayers();
        for (Layer c : cl) {
            if (c instanceof VideoConcatLayer) {
                ((VideoConcatLayer) c).cancel();
            }
        }
        // Teardown runs on its own thread, so cancel() returns without waiting; the thread is kept
        // in the static cancelThread for updateDrawPadSize() to join.
        cancelThread = new Thread(new RenderCancelTask(this));
        cancelThread.start();
    }

    /**
     * 添加一张图片序列帧
     * @param asset bitmap图片序列帧
     * @param sumTimeUs 该bitmap图片序列帧一共的时长
     */
    public BitmapAnimationLayer concatBitmapLayer(final LSOBitmapAsset asset, long sumTimeUs) {
        if (asset != null) {
            final BitmapAnimationLayer layer = new BitmapAnimationLayer(asset, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
            // Concatenated layers are always queued and started, never prepared in place,
            // whichever thread calls.
            concatLayers.addLayerLater(layer);
            layer.start();
            // Java evaluates timeLine.advance(sumTimeUs) before timeLine.currentUs(), so the end
            // of the range is read after the timeline has moved on by sumTimeUs; each concat call
            // therefore adds to the total that renderFrames() later reads as durationUs.
            layer.setDisplayTimeRange(timeLine.advance(sumTimeUs), timeLine.currentUs());
            return layer;
        } else {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
            return null;
        }
    }

    /**
     * 添加视频层
     * @param asset
     * @return 生成的视频层
     */
    public VideoConcatLayer concatVideoLayer(final LSOVideoAsset asset) {
        if (asset != null) {
            final VideoConcatLayer layer = new VideoConcatLayer(context, asset, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
            concatLayers.addLayerLater(layer);
            layer.start();
            // Same argument order as concatBitmapLayer, with the clip's cached duration as the
            // advance; this layer takes setTimeRange rather than setDisplayTimeRange.
            layer.setTimeRange(timeLine.advance(asset.getCachedDurationUs()), timeLine.currentUs());
            return layer;
        } else {
            LSOLog.w("addBitmapLayer error byteBuffer is null");
            return null;
        }
    }

    /**
     * 设置播放器音频的音量大小
     * @param value 0.5表示50%，1.的表示原始音量
     */
    public void setPlayerVolume(float value) {
        if (audioPlayer != null) {
            audioPlayer.setVolume(value);
        }
    }

    /**
     * 是否之行预览之后循环
     * @param looping
     */
    public void setPreviewLooping(boolean looping) {
        previewLooping = looping;
    }

    /**
     * 设置预览用的Surface, startPreview时Surface必须有效.
     * @param sur
     */
    public void setSurface(Surface sur) {
        this.surface = sur;
    }

    /**
     *
     * 只是启动Openg,并准备ok;但还没开始执行render
     * 还可以再次在这里，添加或处理一下图层操作，然后调用startPreview。就表示开始渲染和预览。
     */
    public boolean setup() {
        // A second call while running returns false without starting another render task.
        if (!running) {
            realtime = true;
            running = true;
            // Cleared before the task starts, so awaitSignal() waits for this run's signal rather
            // than an earlier one.
            signaled = false;
            StringUtils.runAsync(this);
            awaitSignal();
            return windowReady;
        }
        return false;
    }

    public boolean startPreview() {
        // Only a valid Surface starts preview; clearing realtime lets run() leave its update loop
        // and enter renderFrames().
        if (this.surface != null && this.surface.isValid()) {
            this.realtime = false;
            this.rendering = true;
            return windowReady;
        } else {
            return false;
        }
    }

    /**
     * 设置分辨率
     *
     * @param w 宽度
     * @param h 高度
     */
    public void updateDrawPadSize(int w, int h) {
        // Waits for a pending cancel to finish before the size changes; if the join is
        // interrupted, the stack trace is printed and the thread reference is dropped anyway.
        if (cancelThread != null) {
            try {
                cancelThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cancelThread = null;
        }
        width = w;
        height = h;
    }

    @Override
    public void finalize() {
        release();
    }

    /**
     * 返回合成是否在正常运行.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 主动释放资源,如果合成正在执行中,则先停止合成
     */
    @Override
    public void release() {
        if (!running) {
            /** do nothing */
        } else {
            cancel();
        }
    }


    private boolean renderFrames() throws Exception {
        long presentationTimeNsec;
        boolean drawOk = true;
        // durationUs is the total the concat calls advanced the timeline by; the audio file is
        // requested for that length in seconds, so 6000000 becomes 6.0f.
        durationUs = timeLine.currentUs();
        String audioPath = ReverseProgressListener.createAudioFile(timeLine.currentUs() / 1000000f);
        audioPlayer.setDataSource(audioPath, "ae audio play path error .");

        audioPlayer.prepare();
        // In looping mode the frame loop stops only on cancel; otherwise it ends once the player
        // reports completed.
        audioPlayer.setLooping(previewLooping);

        rendering = true;
        running = true;
        // Signals again once the audio is prepared and the frame loop is about to begin.
        sendSignal();

        while (rendering && !cancelled.get()) {
            boolean done;
            if (previewLooping) {
                // A pending seek flag from the player restarts frame timing at 0; the flag is
                // cleared here so the reset happens once per seek.
                if (audioPlayer.seekPending) {
                    audioPlayer.seekPending = false;
                    presentationTime = 0;
                }
                done = false;
            } else {
                done = audioPlayer.completed;
            }
            if (done) {
                break;
            }

            // Both groups are prepared on every pass, before the audio position is checked.
            concatLayers.prepare();
            overlayLayers.prepare();

            presentationTimeNsec = presentationTime;
            // Audio position times 1000 must exceed the next frame time: with position 100, 100 *
            // 1000 = 100000 > 80000 draws the frame at 80000, and the next time, 120000, waits.
            boolean shouldRender = audioPlayer.getPosition() * 1000 > presentationTimeNsec;
            if (shouldRender) {
                // A failed frame setup reports -105 and leaves the loop with drawOk false; the
                // teardown below still runs.
                if (!LayerShader.drawFrame(viewportX, viewportY, viewportWidth, viewportHeight, 3)) {
                    notifyError(-105);
                    drawOk = false;
                    break;
                }
                // Concatenated clips are updated and drawn before the overlays, so overlays are
                // drawn over them.
                concatLayers.updateTime(presentationTime);
                overlayLayers.updateTime(presentationTime);

                concatLayers.drawAll();
                overlayLayers.drawAll();

                LayerShader.layers2();

                onProgress(presentationTime);

                // The frame time is multiplied by 1000 for the window surface; presentationTime
                // moves on by one frameDurationUs only after a frame has been swapped.
                windowSurface.setPresentationTime(presentationTimeNsec * 1000);
                windowSurface.swapBuffers();
                presentationTime = presentationTime + frameDurationUs;
            } else {
                // Audio has not reached the next frame yet, so the loop sleeps briefly before
                // polling the position again.
                MathUtil.sleep(5);
            }
        }
        // Teardown order: the layer groups, then the window surface and EGL core, then the audio
        // player; the temporary audio file is deleted last.
        overlayLayers.release();
        concatLayers.release();

        rendering = false;

        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        rendering = false;

        FileUtil.delete(audioPath);

        return drawOk;
    }

    @Override
    public void run() {
        try {
            MathUtil.logStart("DrawPadConcatView render...");

            // The EGL core is created on this worker thread, so later GL work for the layers has
            // to happen here as well.
            eglCore = new EglCore(1);
            if (surface != null) {
                windowSurface = new WindowSurface(eglCore, surface);
                // A failed create releases the EGL core and throws, so the catch block reports
                // -101 and wakes setup() with windowReady false.
                windowReady = windowSurface.create();
                if (!windowReady) {
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    LSOLog.e("DrawPadConcatViewRender build window surface error.");
                    throw new Exception("DrawPadConcatViewRender build window surface error.");
                }
            }

            windowSurface.makeCurrent();
            // Recorded after makeCurrent, so the add methods prepare layers inline only once the
            // context is bound.
            renderThread = Thread.currentThread();

            LayerShader.gxo2(this.width, this.height);
            GLUtil.setViewport(viewportX, viewportY, viewportWidth, viewportHeight);
            GLUtil.clear(GLES20.GL_COLOR_BUFFER_BIT);

            // windowReady is set and the signal sent only after the viewport is set and cleared;
            // setup() returns this value.
            windowReady = true;
            sendSignal();

            /** 进入实时循环 */
            while (realtime && running) {
                // Until startPreview() is called, the layers are updated and rendered with no
                // pacing and no buffer swap; cancel() also ends this loop by clearing running.
                concatLayers.update();
                concatLayers.render();
                overlayLayers.update();
                overlayLayers.render();
            }
            /** 执行实际的视频render */
            renderFrames();

            // finishRender() and the last signal come after the frame loop and its teardown,
            // waking any thread still waiting on this instance.
            finishRender();
            MathUtil.logEnd("DrawPadConcatView render...");
            sendSignal();

        } catch (final Exception e) {
            // Any failure, including the window error above, releases the surface and EGL core,
            // clears rendering and windowReady, and signals, so a blocked setup() returns false.
            LSOLog.e("DrawPad ConcatRender run is error!!!", e);
            notifyError(-101);

            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            finishRender();
            rendering = false;
            windowReady = false;
            sendSignal();
            e.printStackTrace();
        }
    }
}
