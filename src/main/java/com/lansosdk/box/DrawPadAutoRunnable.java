/*
 * Records a video by compositing layers on a dedicated render thread and feeding each frame to a
 * VideoEncoder. startDrawPad hands this runnable to runAsync and blocks on pauseLock until
 * renderLoop signals, either after the encoder failed to open or after recording has started.
 * Other threads never touch the layer list directly: they post additions, removals, clears and
 * reorders into queues and fields that the loop applies at the top of each iteration, so layer
 * init and release happen on the render thread. Each frame is cleared, prepared, drawn, stamped
 * from frameCount and frameRate, then encoded. After the loop the loop finishes the file, releases
 * every layer and the encoder, and wakes any waiter.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;

import app.filter.FilterBase;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动开启线程的,自动渲染的DrawPad; 渲染线程是自动循环运行的.
 * 
 * 构造函数传递进来的是 视频的输出 路径,这个路径可以是最终 的. 也可以是临时的.
 * 
 * 自动模式下的Layer, 在创建时,其更新模式是 AUTO_FLUSH, 即自动更新 .
 */
public class DrawPadAutoRunnable extends DrawPad implements Runnable {
    /**
     * Set by renderLoop to its own thread; add methods compare against it to attach immediately
     * instead of queueing.
     */
    public Thread drawThread;
    /**
     * Guards bringToBackLayer and bringToFrontLayer between caller threads and the render loop.
     */
    public Object layerLock = new Object();
    /**
     * Guards paused and the signaled handshake used by waitForSignal and notifyWaiter.
     */
    public final Object pauseLock = new Object();
    public volatile boolean signaled = false;

    public FrameClock clock = null;

    /**
     * Created and opened in renderLoop, and released and nulled on open failure, on an exception,
     * and at teardown; encodeFrame skips writing while null.
     */
    public VideoEncoder encoder;
    /**
     * Zero means renderLoop computes a value from the frame area when recording starts.
     */
    public int encodeBitrate;
    /**
     * Becomes true only after the encoder opened and started; startDrawPad returns it.
     */
    public boolean started = false;

    /**
     * Read and cleared under the removeQueue monitor, so a clear and pending removals are applied
     * together.
     */
    public boolean clearPending = false; // 是否正在清空层. 因为清空图层要切换到绘制线程
    /**
     * Only the latest request is kept, and it stays pending across iterations until the layer is
     * in the list.
     */
    public Layer bringToBackLayer = null;
    public Layer bringToFrontLayer = null;

    public long frameCount = 0;
    public boolean paused = false;

    /**
     * When set, teardown skips finishing the file and skips notifyCompleted.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public ArrayList<Layer> removeQueue = new ArrayList<>();
    public ArrayList<Layer> addQueue = new ArrayList<>();

    /**
     * Zero falls back to 25 frames per second when timestamps are computed.
     */
    public final int frameRate;// 帧率
    public String outputPath;// 视频输出path. 这个路径可以是最终 的. 也可以是临时的.
    /**
     * Compared against presentationTimeUs, so it is in microseconds; zero or less means record
     * until stopped.
     */
    public final long duration;
    public boolean running;

    /**
     * 
     * @param context
     * @param width  视频宽
     * @param height 视频高
     * @param dur    视频时长; 0,则一直录制,直到调用{@link DrawPad#stopDrawPad()}函数,
     * 
     * @param frameRate  帧率, 用于计算每一帧的时间戳; 为0时按25计算. 录制时间到,自动停止
     * @param outputPath 视频输出路径.他可以是最终路径, 也可以是临时文件路径.
     */
    public DrawPadAutoRunnable(Context context, int width, int height, long dur, int frameRate, String outputPath) {
        super(context, width, height);
        this.outputPath = outputPath;
        this.duration = dur;
        this.frameRate = frameRate;
        this.running = false;
    }

    public void setEncodeBitrate(int bt) {
        this.encodeBitrate = bt;
    }

    /**
     * 创建一个bitmap图层
     * 
     * @param bitmap
     * @param filter
     */
    @Override
    public BitmapLayer addBitmapLayer(Bitmap bitmap, FilterBase filter) {
        // On the render thread the layer is initialized and attached at once; from any other
        // thread it is only queued, so the returned layer is not yet initialized.
        BitmapLayer layer = new BitmapLayer(bitmap, this.width, this.height, filter, DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * 创建一个canvas图层
     */
    @Override
    public CanvasLayer addCanvasLayer() {
        CanvasLayer layer = new CanvasLayer(this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * 创建一个data图层
     * 
     * @param w  数据宽度
     * @param h 数据高度
     */
    @Override
    public DataLayer addDataLayer(int w, int h) {

        DataLayer layer = new DataLayer(w, h, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }
 
    public GifLayer addGifLayer(String path) {
        GifLayer layer = new GifLayer(path, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

 
    public GifLayer addGifLayer(int resid) {
        // Same as the path variant but loads the GIF from a resource id through the pad's context.
        GifLayer layer = new GifLayer(context, resid, this.width, this.height, null, DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }
 
    public MVLayer addMVLayer(String mp4Path, final String maskTextPath) {
        MVLayer layer = new MVLayer(mp4Path, maskTextPath, true, false, this.width, this.height,
                DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }
 
    public MVLayer addMVLayer(final String mp4Path, final String maskTextPath, boolean needScaleSize) {
        MVLayer layer = new MVLayer(mp4Path, maskTextPath, true, needScaleSize, this.width, this.height,
                DrawPadUpdateMode.AUTO_FLUSH);
        if (isDrawThread()) {
            layer.initLayer();
            attachLayer(layer);
        } else {
            synchronized (addQueue) {
                addQueue.add(layer);
            }
            layer.onQueued();
        }
        return layer;
    }

    /**
     * 判断当前是不是渲染线程
     */
    private boolean isDrawThread() {
        return Thread.currentThread() == drawThread;
    }

    /**
     * Setting the flag inside the lock before notify lets a waiter that has not yet entered wait
     * still see the signal through its while loop.
     */
    private void notifyWaiter() {
        synchronized (pauseLock) {
            signaled = true;
            pauseLock.notify();
        }
    }

    /**
     * 把图层放到底部
     * 
     * @param layer
     * 
     */
    public void bringToBack(Layer layer) {
        synchronized (layerLock) {
            this.bringToBackLayer = layer;
        }
    }

    /**
     * 把图层放到顶部
     * 
     * @param layer
     * 
     */
    public void bringToFront(Layer layer) {
        synchronized (layerLock) {
            this.bringToFrontLayer = layer;
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        // Does nothing if the loop is not running; unlike releaseDrawPad it returns without
        // waiting for teardown.
        if (running) {
            cancelled.set(true);
            running = false;
        }
    }

    /**
     * 是否运行
     * */
    public boolean isRunning() {
        return running;
    }

    /**
     * 线程暂停.可用于发生事件时, 需要暂停
     */
    public void pauseThread() {
        // The loop keeps applying queued layer changes while paused but neither draws nor advances
        // frameCount, so timestamps continue from where they stopped.
        synchronized (pauseLock) {
            this.paused = true;
        }
    }

    public boolean isPaused() {
        synchronized (pauseLock) {
            return paused;
        }
    }

    @Override
    public void release() {
        releaseDrawPad();
    }

    @Override
    public void releaseDrawPad() {
        // Resets the flag, stops the loop, then blocks until renderLoop's teardown calls
        // notifyWaiter, after layers and encoder are released.
        if (running) {
            signaled = false;
            running = false;
            waitForSignal();
        }
        running = false;
    }

    @Override
    public void run() {
        // On any exception the layers and encoder are released here and the waiter is woken, so a
        // blocked startDrawPad or releaseDrawPad returns.
        try {
            renderLoop();
        } catch (Exception e) {
            running = false;
            for (Layer layer : layers) {
                layer.releaseLayer();
            }
            layers.clear();
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            notifyWaiter();
            e.printStackTrace();
            postError(-101); // 抛出异常
            LSOLog.e("DrawPad run is error!!!", e);
        }
    }

    /**
     * 移除所有图层
     * 
     */
    @Override
    public void removeAllLayer() {
        synchronized (removeQueue) {
            // The loop clears every layer on its next iteration and discards removals queued
            // before then.
            clearPending = true;
        }
    }

    /**
     * 移除一个图层
     * 
     * @param layer
     */
    @Override
    public void removeLayer(Layer layer) {
        synchronized (removeQueue) {
            // The layer is detached and released on the render thread at its next iteration.
            removeQueue.add(layer);
        }
    }

    /**
     * 线程恢复运行
     */
    public void resumeThread() {
        synchronized (pauseLock) {
            this.paused = false;
        }
    }

    private void renderLoop() throws Exception {
        clock = new FrameClock();// 时钟

        // Sizes are aligned before the bitrate and encoder use them.
        if (roundSize) {
            this.width = MathUtil.alignSize(this.width);
            this.height = MathUtil.alignSize(this.height);
        }

        // Assigned before any layer work, so add calls made from this thread attach directly.
        drawThread = Thread.currentThread();

        /**
         * 在开始录制时,才计算编码码率.
         */
        if (autoBitrate || encodeBitrate == 0) {
            // Runs when autoBitrate is set or no bitrate was given, passing the current value as
            // the second argument.
            encodeBitrate = MathUtil.calcBitrate(this.width * this.height, encodeBitrate);
        }

        encoder = new VideoEncoder();
        encoder.init();
        if (!this.encoder.open(this.width, this.height, encodeBitrate, this.frameRate, this.outputPath)) {

            // On open failure started stays false and the waiter is woken, so startDrawPad returns
            // false.
            encoder.release();
            encoder = null;
            notifyWaiter();
            started = false;
            return;
        }
        encoder.makeCurrent();

        encoder.start();

        clock.start();
        // Both flags are set before notifyWaiter, so the woken startDrawPad reads started as true.
        started = true;
        running = true;

        notifyWaiter(); // 通知等待线程, 录制已开始. 继续.

        LayerShader.gxo2(this.width, this.height);
        LayerShader.gxo1();

        frameCount = 0;
        long presentationTimeUs = 0;
        while (running) {
            runPendingTasks();

            synchronized (removeQueue) {
                // A clear runs before individual removals and empties that queue, so each removed
                // layer is released once.
                if (clearPending) {
                    clearLayers();
                    removeQueue.clear();
                    clearPending = false;
                }
                /**
                 * 移除的图层在这里再执行; 避免界面线程移除图层;
                 */
                if (removeQueue.size() > 0) {
                    for (int i = removeQueue.size() - 1; i >= 0; i--) {
                        Layer layer = removeQueue.get(i);
                        detachLayer(layer);
                        layer.releaseLayer();
                        removeQueue.remove(i);
                    }
                    removeQueue.clear();
                }
            }

            // Queued layers are initialized here on the render thread, in the order they were
            // added.
            synchronized (addQueue) {
                if (addQueue.size() > 0) {
                    for (int i = 0; i < addQueue.size(); i++) {
                        Layer layer = addQueue.get(i);
                        layer.initLayer();
                        attachLayer(layer);
                    }
                    addQueue.clear();
                }
            }

            synchronized (layerLock) {
                if (bringToBackLayer != null) {
                    // If the layer is not attached yet the request is left in place and retried
                    // next iteration.
                    if (layers.contains(bringToBackLayer)) {
                        moveToBack(bringToBackLayer);
                        bringToBackLayer = null;
                    }
                }
                if (bringToFrontLayer != null) {
                    if (layers.contains(bringToFrontLayer)) {
                        moveToFront(bringToFrontLayer);
                        bringToFrontLayer = null;
                    }
                }
            }

            // Queue handling above still runs while paused or empty; only drawing and timestamp
            // advance are skipped.
            if (this.isPaused() || layers.size() <= 0) {
                MathUtil.sleep(1); // 暂停或没有图层时, 稍作等待
                continue;
            }
            // MV and GIF layers advance their content before the target is cleared and drawn.
            for (Layer layer : layers) {
                if (layer instanceof MVLayer) {
                    MVLayer v = (MVLayer) layer;
                    v.updateFrame();
                }
                if (layer instanceof GifLayer) {
                     ((GifLayer)layer).syncFrame();
                }
            }
            // 每次都清除上次的数据.
            if (!LayerShader.clear(0f, 0f, 0f, 0f, 4)) {
                // On a failed clear the loop exits; because cancelled is not set, teardown still
                // finishes the file and notifies completion.
                postError(-105); // 抛出异常
                break;
            }
            synchronized (this) {
                if (encoder != null) {
                    // 先draw canvas的层,再draw其他层
                    for (Layer layer : layers) {
                        // All CanvasLayers are prepared in a first pass; the second pass prepares
                        // the rest and draws every layer in list order, so list order is stacking
                        // order.
                        if (layer instanceof CanvasLayer) {
                            layer.prepareFrame();
                        }
                    }
                    for (Layer layer : layers) {
                        if (!(layer instanceof CanvasLayer)) {
                            layer.prepareFrame();
                        }

                        layer.drawFrame();
                    }
                }
            }
            LayerShader.layers2();

            long computePTSUs = 0;
            // The timestamp comes from the frame count, not wall time: at 30 fps frame 3 gives 3 *
            // 1000000 / 30 = 100000 us; with frameRate 0 frame 3 gives 120000 us.
            if (frameRate != 0) {
                computePTSUs = (frameCount) * 1000000 / (long) (frameRate);
            } else {
                computePTSUs = (frameCount) * 1000000 / 25;
            }
            presentationTimeUs = computePTSUs;
            frameCount += 1;

            dispatchFrameTime(presentationTimeUs);

            postProgress(presentationTimeUs);

            // Layers receive the timestamp of the frame just drawn.
            for (Layer layer : layers) {
                layer.setFrameTime(presentationTimeUs);
            }

            if (encoder != null) {
                encoder.swapBuffers();
            }

            /**
             * 使用自定的时钟调整时间戳; 返回负值时不编码这一帧
             */
            long timeMs = presentationTimeUs * 1000;// 转换成纳秒为单位

            // The microsecond stamp is scaled to nanoseconds for clock.sync; a negative result
            // drops this frame from encoding, otherwise it is scaled back to microseconds.
            if (clock == null || (timeMs = clock.sync(timeMs)) >= 0) {
                encodeFrame((timeMs / 1000));// 这里还是按照微妙, 来计算;
            }

            // With duration 2000000 at 25 fps, frame 50 stamps 2000000, so frames 0 to 50 (51
            // frames) are encoded before the loop stops.
            if (duration > 0 && presentationTimeUs >= duration) {
                running = false;
            }

        }

        // Only a normal stop finishes the encoder and writes a last time with the final timestamp.
        if (!cancelled.get()) {
            if (encoder != null) {
                encoder.finish();
            }
            encodeFrame(presentationTimeUs);
        }
        running = false;

        // Layers still queued for removal or addition are released directly, without being
        // attached.
        if (removeQueue.size() > 0) {
            for (int i = removeQueue.size() - 1; i >= 0; i--) {
                Layer layer = removeQueue.get(i);
                layer.releaseLayer();
                removeQueue.remove(i);
            }
            removeQueue.clear();
        }

        if (addQueue.size() > 0) {
            for (int i = addQueue.size() - 1; i >= 0; i--) {
                Layer layer = addQueue.get(i);
                layer.releaseLayer();
                addQueue.remove(i);
            }

            addQueue.clear();
        }

        // Attached layers are released from the end of the list toward the start.
        if (layers.size() > 0) {
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer layer = layers.get(i);
                layer.releaseLayer();
                layers.remove(i);
            }
            layers.clear();
        }

        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (!cancelled.get()) {
            notifyCompleted();
        }
        // Always last, so a releaseDrawPad caller returns only after everything above is released.
        notifyWaiter();
    }

    @Override
    public boolean startDrawPad() {
        /**
         * 当前为非运行状态时,才能开启线程;
         */
        if (!running) {
            // Only a stopped pad starts a new loop; the flag is reset first so an old signal does
            // not end the wait.
            signaled = false;
            StringUtils.runAsync(this);
            waitForSignal();
        }
        return started;
    }

    @Override
    public void stopDrawPad() {
        releaseDrawPad();
    }

    private void waitForSignal() {
        // The caller resets the flag before triggering the signal, so an earlier signal is not
        // taken as the answer to this call.
        synchronized (pauseLock) {
            // The loop guards against spurious wakeups; interrupts are swallowed and waiting
            // continues until signaled.
            while (!signaled) {
                try {
                    pauseLock.wait();// 使该线程阻塞以等待其他线程发出本对象上的通知
                } catch (InterruptedException e) {

                }
            }
        }
    }


    private void encodeFrame(long presentationTimeUs) {

        // A null encoder, after an open failure or release, turns this into a no-op.
        if (encoder != null) {
            encoder.writeFrame(presentationTimeUs);
        }

    }

}
