/*
 * Drives an on-screen preview of composed layers (AE JSON animations, MV video-plus-mask pairs, a
 * plain video and bitmaps) on a background thread, with frame timing taken from the audio player's
 * playback position. Callers add layers and audio first, then call startDrawPad, which runs this
 * object asynchronously and blocks until run() reports success or failure through signal(). run()
 * sizes the pad, picks a frame rate, mixes audio to a file, binds EGL to the Surface, and then
 * draws every layer each time the audio clock reaches a new frame index. Cancel and release clear
 * running and block until the loop has torn down GL and audio and signalled again.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import ae.calvolor.CompositionHolder;
import app.text.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

public class DrawPadAePreviewRunnable extends DrawPad implements Runnable {
    public int frameRate;
    public int width;
    public int height;

    public EglCore eglCore;
    public WindowSurface encoder;
    public long frameCount;
    public ArrayList<Layer> layers;

    public AEVideoLayer videoLayer;
    public String audioPath;

    public long durationUS;
    /**
     * Starting interval only; addAeLayer sets it from the composition, and run() always recomputes
     * it as 1000000 / frameRate.
     */
    public long frameIntervalUS = 60000L;
    public AudioLayerHolder audioMixer;
    public Context context;
    public OnDrawPadCancelAsyncListener cancelListener;
    public Surface surface = null;

    /**
     * ready is the result startDrawPad returns, running keeps the render loop alive, and cancelled
     * stops notifyCompleted from firing when the loop exits.
     */
    public boolean ready = false;
    public boolean running = false;
    /**
     * Written and waited on under lock, but isSignaled reads it without the lock, so it is
     * volatile.
     */
    public volatile boolean signaled = false;
    public boolean cancelled = false;

    /**
     * getCurrentFrame reads currentFrame under frameLock.
     */
    public final Object frameLock = new Object();
    public final Object lock = new Object();

    public AudioPlayer audioPlayer;
    public String audioSource = null;
    public long startTimeMillis = 0;

    public boolean hasAudioLayer = false;
    /**
     * -1 means no frame has been drawn yet, so the first pass of the render loop draws at once
     * instead of waiting for the audio clock.
     */
    public long lastFrameTime = -1;

    /**
     * Index of the last drawn frame, derived from the audio position divided by frameIntervalUS.
     */
    public int currentFrame = 0;

    public float backgroundR = 0;
    public float backgroundG = 0;
    public float backgroundB = 0;

    public DrawPadAePreviewRunnable(Context context) {
        super(context);

        this.context = context;
        layers = new ArrayList<>();

        audioPlayer = new AudioPlayer(this.context);
        audioMixer = new AudioLayerHolder();
    }

    // Accessors used by CancelAsyncRunnable
    public static boolean clearRunning(DrawPadAePreviewRunnable runnable) {
        runnable.running = false;
        return false;
    }

    public static boolean markCancelled(DrawPadAePreviewRunnable runnable) {
        runnable.cancelled = true;
        return true;
    }

    public static Object getLock(DrawPadAePreviewRunnable runnable) {
        return runnable.lock;
    }

    public static boolean isSignaled(DrawPadAePreviewRunnable runnable) {
        return runnable.signaled;
    }

    public static String getAudioPath(DrawPadAePreviewRunnable runnable) {
        return runnable.audioPath;
    }

    public static OnDrawPadCancelAsyncListener getCancelListener(DrawPadAePreviewRunnable runnable) {
        return runnable.cancelListener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }


    /**
     * Returns null once run() has released the mixer and set audioMixer to null, or when no main
     * layer exists yet.
     */
    public AudioLayer getAEAudioLayer() {
        if (audioMixer != null) {
            if (audioMixer.hasMainLayer()) {
                return audioMixer.mainLayer;
            }
        }
        return null;
    }


    public void setbackgroundColor(float r, float g, float b) {
        backgroundR = r;
        backgroundG = g;
        backgroundB = b;
    }

    @Override
    public void updateDrawPadSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * Refused while running. Only the first layer that sets durationUS wins. For a 25 fps
     * composition the interval becomes 1000000 / 25 = 40000 us.
     */
    public AEJsonLayer addAeLayer(CompositionHolder holder) {
        if (running) {
            return null;
        }

        if (holder == null || holder.composition.getComposition() == null) {
            return null;
        }

        if (durationUS == 0) {
            durationUS = holder.composition.getDurationMs() * 1000L;
        }

        AEJsonLayer layer = new AEJsonLayer(holder.composition, holder.composition.getComposition().width,
                holder.composition.getComposition().height);
        frameIntervalUS = (long) (1000000f / holder.getFrameRate());
        hasJsonLayer = true;
        layers.add(layer);
        return layer;

    }

    public boolean hasMvLayer = false;
    public boolean hasJsonLayer = false;

    /**
     * Rejects null and zero-sized bitmaps. Unlike the other adders, it does not check running.
     */
    public BitmapLayer addBitmapLayer(Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            BitmapLayer layer = new BitmapLayer(bitmap);
            layers.add(layer);
            return layer;
        }
        return null;
    }

    /**
     * Both files must prepare and the pad must not be running. Audio from the video file is
     * preferred over audio from the mask. Only the video case sets audioSource, which run() uses
     * to play the file directly.
     */
    public AEMVLayer addMVLayer(String videoFile, String maskFile) {

        BoxMediaInfo videoInfo = new BoxMediaInfo(videoFile);
        BoxMediaInfo maskInfo = new BoxMediaInfo(maskFile);

        if (videoInfo.prepare() && maskInfo.prepare() && !running) {
            AEMVLayer layer = new AEMVLayer(videoInfo, maskInfo);
            layers.add(layer);
            hasMvLayer = true;

            if (videoInfo.hasAudio()) {
                audioMixer.setMainAudioSource(videoFile);
                audioSource = videoFile;

            } else if (maskInfo.hasAudio()) {

                audioMixer.setMainAudioSource(maskFile);
            }

            if (durationUS == 0) {
                // vDuration is in seconds, so 2.5 s becomes 2500000 us.
                durationUS = (long) (videoInfo.vDuration * 1000000f);
            }
            return layer;
        } else {
            LSOLog.w("drawPadAePreview  add mvLayer  error");
            return null;
        }
    }

    /**
     * signaled is reset before running is cleared, so waitForSignal returns only after the loop
     * has finished teardown. Setting cancelled makes the loop skip notifyCompleted. The mixed
     * audio file is deleted afterwards.
     */
    public void cancelDrawPad() {
        if (running) {
            signaled = false;
            this.running = false;
            cancelled = true;
            waitForSignal();
        }
        FileUtil.deleteFile(audioPath);
        this.running = false;
    }

    @Override
    public void releaseDrawPad() {
        // Same handshake as cancelDrawPad, but cancelled stays false, so the loop's exit still
        // calls notifyCompleted.
        if (running) {
            signaled = false;
            this.running = false;
            waitForSignal();
        }
        FileUtil.deleteFile(audioPath);
        this.running = false;
    }

    @Override
    public void stopDrawPad() {
        releaseDrawPad();
    }


    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean startDrawPad() {
        // When the pad is already running, this skips the launch and the wait and returns the
        // current ready value. Otherwise ready is false after any early exit in run().
        if (!running) {
            signaled = false;
            StringUtils.runAsync(this);
            waitForSignal();
        }
        return ready;
    }

    @Override
    public void finalize() {
        this.release();
    }

    public AudioLayer addAudioLayer(String audio) {
        // Requires durationUS to be known, so a layer that sets the duration has to be added
        // first.
        if (prepareAudio()) {
            hasAudioLayer = true;
            return audioMixer.addAudioLayer(audio);
        }
        return null;
    }

    public AudioLayer addAudioLayer(String audio, long startTimeUS, long endTimeUS,
                                    long durationsUS) {
        if (prepareAudio()) {
            // Clearing audioSource stops run() from falling back to playing the source media file
            // directly, so playback relies on the mixed file.
            audioSource = null;
            hasAudioLayer = true;
            return audioMixer.addAudioLayer(audio, startTimeUS, endTimeUS, durationsUS);
        }
        return null;
    }

    /**
     * Returns true when there is no mixer or a main layer already exists. Otherwise it creates a
     * main layer of durationUS in seconds, for example 3000000 us becomes 3.0f, or returns false
     * when no duration is known yet.
     */
    private boolean prepareAudio() {
        if (audioMixer != null && !audioMixer.hasMainLayer()) {
            if (durationUS > 0) {
                audioMixer.createMainLayer(durationUS / 1000000f);
                return true;
            } else {
                LSOLog.e("please add AE export files first!!");
                return false;
            }
        }
        return true;
    }

    /**
     * Pad size comes from the video, and durationUS is overwritten unconditionally, unlike the
     * other adders. Construction failures are rethrown as IOException.
     */
    public AEVideoLayer addVideoLayer(String videoFile) throws IOException {
        ConvertedMediaInfo info = new ConvertedMediaInfo(videoFile);
        if (!info.prepare()) {
            throw new IOException("input File error. please MediaInfo.checkFileReturnString(xxx):" + videoFile);
        }

        try {
            this.width = info.getWidth();
            this.height = info.getHeight();
            videoLayer = new AEVideoLayer(info, width, height, null, DrawPadUpdateMode.AUTO_FLUSH);
            layers.add(videoLayer);
            durationUS = (long) (info.vDuration * 1000000f);
            if (info.hasAudio()) {
                audioMixer.setMainAudioSource(videoFile);
                audioSource = videoFile;
            }
            return videoLayer;
        } catch (Exception e) {
            throw new IOException("input File error. please MediaInfo.checkFileReturnString(xxx):" + videoFile);
        }

    }

    // Updates all layers; falls back to a time derived from the frame count when the MV layer reports 0.
    private long advanceFrame() {
        // Stays -1 when there is no AEMVLayer. With several, the last one in the list supplies the
        // value.
        long timeUS = -1;
        for (Layer layer : layers) {
            if (layer instanceof AEMVLayer) {
                timeUS = ((AEMVLayer) layer).getFrameTimeUs();
            }
            layer.updateState();
            layer.updateFrame();
        }

        if (timeUS == 0) {
            // frameCount advances only on this fallback path. At 30 fps, frameCount 45 gives 45 *
            // 1000000 / 30 = 1500000 us. A non-positive frameRate uses 25.
            timeUS = (frameRate <= 0) ? frameCount * 1000000L / 25 : frameCount * 1000000L / frameRate;
            frameCount++;
        }
        return timeUS;
    }

    public int getCurrentFrame() {
        synchronized (frameLock) {
            return currentFrame;
        }
    }

    @Override
    public void run() {

        boolean needRender;
        boolean mediaEnd;

        // Each early exit sets ready to false and signals, so startDrawPad unblocks and returns
        // false.
        if (0 == layers.size()) {
            ready = false;
            signal();
            return;
        }

        if (null == surface || !surface.isValid()) {
            ready = false;
            signal();
            return;
        }

        // An AEMVLayer or AEJsonLayer later in the list overrides the size taken from an earlier
        // one.
        if (this.width == 0 || this.height == 0) {
            for (Layer layer : layers) {
                if (layer instanceof AEMVLayer) {
                    this.width = ((AEMVLayer) layer).layerWidth;
                    this.height = ((AEMVLayer) layer).layerHeight;
                }

                if (layer instanceof AEJsonLayer) {
                    this.width = ((AEJsonLayer) layer).aeWidth;
                    this.height = ((AEJsonLayer) layer).aeHeight;
                }
            }
        }

        if (0 == this.width || 0 == this.height) {
            ready = false;
            signal();
            return;
        }


        int showW = this.width;
        int showH = this.height;

        this.padWidth = this.width;
        this.padHeight = this.height;

        for (Layer layer : layers) {
            layer.setPadSize(width, height);
        }


        // Priority is the video layer (only if frameRate is still 0), else the first MV layer,
        // else the first JSON layer. The last two round to the nearest integer, so 29.97 + 0.5
        // truncates to 30, and they overwrite any preset frameRate.
        if (videoLayer != null) {
            if (frameRate == 0) {
                frameRate = (int) videoLayer.mediaInfo.vFrameRate;
            }
        } else {
            if (hasMvLayer) {
                for (Layer layer : layers) {
                    if (layer instanceof AEMVLayer) {
                        frameRate = (int) (((AEMVLayer) layer).videoInfo.vFrameRate + 0.5f);
                        break;
                    }
                }
            } else if (hasJsonLayer) {
                for (Layer layer : layers) {
                    if (layer instanceof AEJsonLayer) {
                        frameRate = (int) (((AEJsonLayer) layer).getDrawable().getComposition().frameRate + 0.5f);
                        break;
                    }
                }
            }
        }


        if (frameRate == 0) {
            LSOLog.w("enc frame rate is 0; setting to 15");
            frameRate = 15;
        }

        // Integer division, so 30 fps gives 33333 us and the 15 fps fallback gives 66666 us.
        frameIntervalUS = 1000000 / frameRate;

        try {
            if (audioMixer != null) {
                // Creates the main audio layer here if no audio layer was added before start.
                if (!audioMixer.hasMainLayer()) {
                    audioMixer.createMainLayer(durationUS / 1000000f);
                }
                audioMixer.startMixing();
            }

            cancelled = false;
            eglCore = new EglCore(1);

            // If the window surface fails to prepare, the encoder, mixer and EGL context are
            // released and ready stays false before signalling.
            if (this.surface != null) {
                encoder = new WindowSurface(eglCore, this.surface);
                ready = encoder.prepare();
                if (!ready) {
                    encoder.release();
                    encoder = null;
                    if (audioMixer != null) {
                        audioMixer.release();
                        audioMixer = null;
                    }
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                    signal();
                    return;
                }
            }
            // The context must be current before the shader setup and the layers' prepareGL calls.
            encoder.makeCurrent();

            LayerShader.gxo2(width, height);
            LayerShader.gxo1();

            // Init layers
            for (Layer layer : layers) {
                layer.prepareGL();
                layer.setScaledValue(showW, showH);
            }

            // ready and running are set before signal(), so startDrawPad sees true.
            startTimeMillis = System.currentTimeMillis();
            running = true;
            ready = true;

            // When only the media's own audio exists and its main layer is unchanged, the mix is
            // dropped and the source file is played later. Otherwise the mixed file path is kept
            // for playback, and cancel or release deletes it.
            if (this.audioSource != null && !this.hasAudioLayer && audioMixer != null
                    && !audioMixer.mainLayer.changed) {
                audioMixer.release();
                audioMixer = null;
            } else if (audioMixer != null) {

                this.audioPath = audioMixer.getMixedAudioPath();
                audioMixer.release();
                audioMixer = null;
            }
            running = true;
            signal();

            // Playback starts after signal(). From here on, the player's position is the clock for
            // choosing frames.
            if (null != this.audioPath) {
                audioPlayer.setDataSource(audioPath, "AePreview audio path error");
                audioPlayer.start();

            } else if (this.audioSource != null) {
                audioPlayer.setDataSource(audioSource, "AePreview audio path error");
                audioPlayer.start();
            }


            // Each outer pass updates layer state once through advanceFrame. The inner loop then
            // waits for the audio clock, draws one frame and breaks back out.
            while (true) {

                advanceFrame();
                needRender = true;

                while (true) {
                    // When this test fails, or mediaEnd is true, control falls through to the
                    // teardown below.
                    if (running && !cancelled && !audioPlayer.completed) {

                        mediaEnd = false;

                        // Without a video layer, the first JSON layer decides the end, and the
                        // first MV layer decides only when there is no JSON layer.
                        if (videoLayer == null) {
                            boolean found = false;
                            for (Layer layer : layers) {
                                if (layer instanceof AEJsonLayer) {
                                    mediaEnd = ((AEJsonLayer) layer).isEnd();
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                for (Layer layer : layers) {
                                    if (layer instanceof AEMVLayer) {
                                        mediaEnd = ((AEMVLayer) layer).isEnd();
                                        break;
                                    }
                                }
                            }

                        } else {
                            mediaEnd = videoLayer.isEnd();
                        }


                        if (!mediaEnd) {

                            boolean advanceFrame;
                            // After the first frame, the index is positionMs * 1000 /
                            // frameIntervalUS, so 1000 ms at 33333 us gives 30. A frame is drawn
                            // only when this index grows, so indices skipped by a jump in audio
                            // are never drawn.
                            if (lastFrameTime == -1) {
                                lastFrameTime = 0;
                                advanceFrame = true;
                            } else {
                                int currentFrame = (int) (audioPlayer.getCurrentPositionMs() * 1000 / frameIntervalUS);
                                if (currentFrame > this.currentFrame) {
                                    advanceFrame = true;
                                    this.currentFrame = currentFrame;
                                } else {
                                    advanceFrame = false;
                                }
                            }
                            if (advanceFrame && needRender) {
                                // Frame 30 at 33333 us gives 999990 us.
                                long timeUS = this.currentFrame * frameIntervalUS;

                                // A failed clear reports -105, but the buffer is still swapped
                                // below.
                                if (!LayerShader.clearBackground(backgroundR, backgroundG, backgroundB, 0f, 3)) {
                                    notifyError(-105);
                                } else {

                                    for (Layer layer : layers) {
                                        layer.prepareDraw();
                                        layer.drawFrame(timeUS);
                                    }
                                    LayerShader.layers2();
                                    notifyProgress(timeUS);
                                }

                                // Presentation time is given in nanoseconds, so the microsecond
                                // value is multiplied by 1000.
                                encoder.setPresentationTime(timeUS * 1000L);
                                encoder.swapBuffers();
                                needRender = false;
                                // The next pass sees needRender as false and breaks to the outer
                                // loop, which advances the layers before the next draw.
                                continue;
                            }
                            if (!needRender) {
                                break;
                            }
                            // Polls the audio clock every millisecond until the frame index moves.
                            MathUtil.sleepMs(1);
                            continue;
                        }
                    }

                    // Layers release GL while the context is still current. Then come the surface,
                    // the base class, the EGL context and the player. Waiters are signalled last,
                    // so cancel or release returns only after teardown.
                    for (Layer layer : layers) {
                        layer.releaseGL();
                    }
                    videoLayer = null;

                    running = false;

                    if (encoder != null) {
                        encoder.release();
                        encoder = null;
                    }

                    super.release();

                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }

                    if (audioPlayer != null) {
                        audioPlayer.stop();
                        audioPlayer.release();
                        audioPlayer = null;
                    }

                    cleanUp();

                    if (!cancelled) {
                        notifyCompleted();
                    }

                    signal();
                    return;
                }
            }

        } catch (Exception e) {
            // Reports -101, releases whatever GL and audio objects exist, and signals so that a
            // caller blocked in startDrawPad or cancel does not wait forever.
            LSOLog.e("DrawPadAePreview run is error!!!", e);
            notifyError(-101);
            if (encoder != null) {
                for (Layer layer : layers) {
                    layer.releaseGL();
                }
                encoder.release();
                encoder = null;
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
            running = false;
            e.printStackTrace();
            signal();
        }
    }


    /**
     * Blocks the caller until signal() sets the flag under the same lock. The loop re-checks the
     * flag, so spurious wakeups and interrupts (which are swallowed) do not end the wait. The flag
     * is reset by the callers before they start the work they wait on, so each wait needs a fresh
     * signal.
     */
    private void waitForSignal() {
        synchronized (lock) {
            while (!signaled) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                }
            }
        }

    }

    /**
     * notify wakes only one waiter. The flag is set under the same lock so the wait loop's
     * re-check sees it.
     */
    private void signal() {
        synchronized (lock) {
            signaled = true;
            lock.notify();
        }
    }


    /**
     * Has no effect once run() has ended, because the player is then null.
     */
    public void setPlayerVolume(float volume) {
        if (audioPlayer != null)
            audioPlayer.setVolume(volume);
    }


    public long getDurationUS() {
        return durationUS;
    }

    /**
     * The listener is stored even when not running, in which case nothing else happens. Otherwise
     * the blocking cancel is handed to CancelAsyncRunnable on a new thread, so the caller is not
     * blocked.
     */
    public void cancelWithAsync(final OnDrawPadCancelAsyncListener listener) {
        cancelListener = listener;
        if (running) {
            signaled = false;
            new Thread(new CancelAsyncRunnable(this)).start();
        }
    }
}
