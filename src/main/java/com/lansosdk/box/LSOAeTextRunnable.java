/*
 * Renders an AE text composition on a worker thread of its own. Output goes either to a preview
 * Surface paced in real time with optional MediaPlayer audio, or into a file through VideoEncoder.
 * Caller methods start or stop the worker and block in waitSignal until the worker calls
 * notifySignal, which it does when the output is ready or when it finishes. setSurface and
 * setDrawable must come before startDrawPad, because run returns at once without a valid surface
 * and a composition. For export, AudioPad first mixes the audio when needed, and muxAudioVideo
 * then joins it with the encoded video.
 */
package com.lansosdk.box;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.lansosdk.LanSongAe.AeComposition;

import ae.calvolor.CompositionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * AE文字动画的预览和导出.
 */
public class LSOAeTextRunnable extends DrawPad implements Runnable {
    //------------------AE 显示相关的数据
    public AeComposition composition;
    public List drawableList;
    public AeRenderer renderer;

    public EglCore eglCore;
    public WindowSurface windowSurface;
    /**
     * Handshake between caller and worker: callers clear signaled, start or stop the worker and
     * wait, and the worker sets it in notifySignal.
     */
    public final Object waitLock = new Object();
    public volatile boolean signaled = false;
    public boolean started = false;
    /**
     * Cleared by callers to end the playback loop, and set by the worker once preview has begun.
     */
    public volatile boolean running = false;//正在运行
    public MediaPlayer mediaPlayer;
    public boolean exportMode;//是否在导出模式
    public boolean cancelled = false;

    public VideoEncoder videoEncoder;
    public String exportDstPath;
    public int width = 0;
    public int height = 0;
    public int bitrate = 0;
    public long frameIndex = 0;
    public int frameRate = 0;
    public long elapsedUs = 0;
    /**
     * Replaced in run by 1000 divided by the frame rate.
     */
    public long frameDurationMs = (long) (1000f / 25f);
    public Surface outputSurface = null;

    public String audioPath = null;
    public String extraAudioPath = null;
    public float mainVolume = 1.0f;
    public float extraVolume = 1.0f;

    public final Object frameLock = new Object();
    public int currentFrame = 0;
    public long spareUs = 0;

    //----------------------------------

    public AudioPad audioPad = null;
    public String tempAudioPath;
    public String tempVideoPath = null;

    public boolean exporting = false;
    public boolean paused = false;
    public boolean looping = false;
    public long durationUs = -1;
    public long startPositionUs = -1;
    public long cachedPts = -1;
    /**
     * submittedFrames counts frames sent to the encoder; writtenFrames counts drains that returned
     * a non-negative value.
     */
    public int submittedFrames;
    public int writtenFrames;

    /**
     * 构造函数
     */
    public LSOAeTextRunnable(Context ctx) {
        super(ctx);
    }


    public boolean isRunning() {
        return running;
    }

    public long getDurationUS() {
        // Cached on the first call, which needs the renderer that setDrawable creates.
        if (durationUs == -1) {
            durationUs = renderer.getComposition().getDurationMs() * 1000L;
        }
        return durationUs;
    }
    /**
     * 是否是导出模式
     *
     * @return 是 导出 否 非导出
     */
    public boolean isExportMode() {
        return this.exportMode;
    }

    public int getCurrentFrame() {
        synchronized (frameLock) {
            return currentFrame;
        }
    }

    @Override
    public void finalize() {
        release();
    }


    public void setSurface(Surface s) {
        outputSurface = s;
    }

    public void setDrawable(CompositionHolder holder,List list) {
        // Falls back to 100x100 when the holder carries no composition.
        renderer = new AeRenderer(holder.composition
                , holder.composition != null ? holder.composition
                .getWidth() : 100,
                holder.composition != null ? holder.composition
                        .getHeight() : 100, list);
        composition = holder.composition;
        drawableList=list;
    }	
    //------------------------------------------------------

    @Override
    public void updateDrawPadSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean startDrawPad() {

        // 先确定否在执行...
        if (!isRunning()) {
            exportMode = false;
            signaled = false;
            new Thread(this).start();
            waitSignal();
        }
        return started;
    }

    /**
     * 停止
     */
    @Override
    public void stopDrawPad() {
        releaseDrawPad();
    }

    /**
     * 释放
     */
    @Override
    public void releaseDrawPad() {

        // Cleared first so the wait below only returns on the worker's final notifySignal at the
        // end of runPlayback.
        signaled = false;
        if (isRunning()) {
            running = false;
            waitSignal();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        running = false;
    }

    /**
     * 内部录制的run函数
     */
    @Override
    public void run() {
        // Signals at once so the waiting caller wakes even though nothing was started.
        if (outputSurface == null || !outputSurface.isValid() || this.composition == null) {
            notifySignal();
            return;
        }

        this.width = composition.getWidth();
        this.height = composition.getHeight();
        // Rounded to the nearest integer, so 29.97 becomes 30 and frameDurationMs becomes 33; a
        // rate of 0 falls back to 15.
        this.frameRate = (int) (composition.getInfo().frameRate+0.5f);
        this.padWidth = width;
        this.padHeight = height;
        if (frameRate == 0) {
            LSOLog.w("enc frame rate is 0; setting to 15");
            frameRate = 15;
        }

        this.frameDurationMs = 1000 / frameRate;
        this.bitrate = MathUtil.suggestBitrate(width * height, bitrate);

        try {
            // Preview audio plays through MediaPlayer, while export brings audio in by muxing.
            if (audioPath != null && !this.exportMode) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
            }

            started = false;
            if (this.exportMode) {
                runExport();
            } else {
                runPlayback();
            }

        } catch (Exception e) {
            // Any failure releases the audio and GL objects, reports -101 and signals so a waiting
            // caller returns.
            LSOLog.e("DrawPad run is error!!!", e);
            notifyError(-101);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            running = false;
            notifySignal();
            e.printStackTrace();
        }
    }

    /**
     * 一般的同步播放
     *
     * @throws Exception
     */
    private void runPlayback() throws Exception {

        eglCore = new EglCore(0x1);
        if (eglCore != null && outputSurface != null) {
            windowSurface = new WindowSurface(eglCore, outputSurface);
            // If the window surface cannot be created, everything is released and the caller is
            // signaled with started false.
            started = windowSurface.isCreated();
            if (!started) {
                windowSurface.release();
                windowSurface = null;
                {
                    if (eglCore != null) {
                        eglCore.release();
                        eglCore = null;
                    }
                }
                notifySignal();
                return;
            }
        }
        windowSurface.makeCurrent();
        LayerShader.gxo2(width, height);
		LayerShader.gxo1();
        renderer.init();
        renderer.prepareDisplay();
        renderer.setScaledValue(padWidth, padHeight);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        running = true;
        started = true;
        // The caller in startDrawPad is released only after GL setup, so started is settled when
        // it returns.
        notifySignal();
        long ptsUsec = 0;
        long startWhen = 0;
        long frameWhen = 0;
        long spareTime = 0;
        int sleepTime;
        currentFrame = 0;
        while (!renderer.isEnd()) {
            if (!running) {
                break;
            }
            startWhen = MathUtil.currentTimeMs();
            ptsUsec = nextPts();
            frameWhen = ptsUsec;
            // The sleep covers the rest of the frame after the previous render time, minus a 2 ms
            // margin. For example, 40 ms frames with a 10 ms last render give a 28 ms sleep.
            sleepTime = (int) (frameDurationMs - (MathUtil.currentTimeMs() - startWhen) - spareTime) - 2;
            if (sleepTime <= 0) {
                sleepTime = 0;
            }
            MathUtil.sleep(sleepTime);
            startWhen = MathUtil.currentTimeMs();
            renderFrame(frameWhen);
            // pts is in microseconds, while EGL presentation time is in nanoseconds.
            windowSurface.setPresentationTime(frameWhen * 1000);
            windowSurface.swapBuffers();
            spareTime = MathUtil.currentTimeMs() - startWhen;
            synchronized (frameLock) {
                currentFrame++;
            }
        }
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }

        running = false;
        {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        renderer.release();
        // 如果是导出模式, 也直接在这里导出
        if (this.exportMode) {
            runExport();
        }
        super.release();
        onReleased();
        // Completion is not reported after cancelDrawPad.
        if (!cancelled) {
            notifyCompleted();// 运行到这里说明结束了.
        }
        // Wakes releaseDrawPad or cancelDrawPad while they wait for the loop to end.
        notifySignal();
    }

    //直接导出文字动画
    private void runExport() throws Exception {
        if (this.exportDstPath != null) {

            // 用AudioPad生成要合并的音频
            if (audioPath != null && (!audioPath.endsWith(".m4a") || extraAudioPath != null)) {
                tempAudioPath = FileUtil.newTempPath();
                audioPad = new AudioPad(this.context);
                audioPad.addMainAudio(audioPath).setVolume(this.mainVolume);
                if (this.extraAudioPath != null) {
                    audioPad.addAudioLayer(this.extraAudioPath).setVolume(this.extraVolume);
                }
                AudioFileSource src = new AudioFileSource(tempAudioPath);
                audioPad.setOutput(src);
                audioPad.start();// 开始执行
            }

            videoEncoder = new VideoEncoder();
            videoEncoder.init();
            String encFileName=this.exportDstPath;
            // With audio, the video goes to a temp file that is later muxed into exportDstPath;
            // without audio, the encoder writes the final file.
            if(audioPath!=null){
                tempVideoPath = FileUtil.newTempPath();
                encFileName=tempVideoPath;
            }

            //编码器准备成功后开始导出视频
            if (videoEncoder.prepare(this.padWidth, this.padHeight, bitrate ,frameRate, encFileName)) {
                videoEncoder.start();
                videoEncoder.makeCurrent();
                started = true;
                // startExport is signaled as soon as the encoder is ready, before any frame is
                // rendered.
                notifySignal();

                // Export restarts the composition at frame 0 with a fresh renderer, and with
                // frameIndex 0 so pts begin at 0.
                composition.seekToFrame(0); // 跳转到起始点。
                renderer = new AeRenderer(composition, composition.getWidth(), composition.getHeight(), drawableList);
                LayerShader.gxo2(this.padWidth, this.padHeight);
      			LayerShader.gxo1();
                renderer.init();
                renderer.setScaledValue(padWidth, padHeight);
                frameIndex = 0;

                exporting = true;
                submittedFrames = 0;
                writtenFrames = 0;

                while (!renderer.isEnd()) {
                    if (!exporting) {
                        break;
                    }
                    long ptsUsec = nextPts();
                    // Encoder output is drained both before and after each frame is encoded.
                    countFrame();
                    renderFrame(ptsUsec);

                    if (videoEncoder != null) {
                        submittedFrames++;
                        notifyProgress(ptsUsec);
                        videoEncoder.encodeFrame(ptsUsec);
                    }

                    countFrame();
                    synchronized (frameLock) {
                        currentFrame++;
                    }
                }

                if (videoEncoder != null) {
                    videoEncoder.finish();
                }
                exporting = false;
                renderer.release();
                if (videoEncoder != null) {
                    videoEncoder.release();
                    videoEncoder = null;
                }

                //如果需要合并
                int muxResult = 0;
                // If no audio path was set, muxResult stays 0 and the encoder output already is
                // the final file.
                if (audioPad != null && tempVideoPath != null) {
                    muxResult = muxAudioVideo(tempVideoPath, tempAudioPath, exportDstPath);
                } else {
                    // This branch muxes the .m4a at audioPath directly and keeps it.
                    if (audioPath != null && audioPath.endsWith(".m4a")) {//直接使用原始的声音和数据.
                        muxResult = muxAudioVideo(tempVideoPath, audioPath, exportDstPath);
                        FileUtil.deleteFile(tempVideoPath);
                    }
                }
                FileUtil.deleteFile(tempVideoPath);
                FileUtil.deleteFile(tempAudioPath);
                // A failed mux leaves no output file, so it is reported as an error.
                if (muxResult != 0) {
                    notifyError(-101);
                } else {
                    notifyCompleted();// 完整完成了视频 运行到这里说明结束了.
                }
            } else {
                started = false;
            }
        } else {
            started = false;
        }
        notifySignal();
    }

    /**
     * Runs the video editor on both inputs, copying the video and audio streams without
     * re-encoding and overwriting outFile. Returns the editor's result, which runExport treats as
     * success when it is 0.
     */
    public static int muxAudioVideo(String videoFile, String audioFile, String outFile) {

        List<String> builder = new ArrayList<>();
        builder.add("-i");
        builder.add(videoFile);
        builder.add("-i");
        builder.add(audioFile);
        builder.add("-vcodec");
        builder.add("copy");
        builder.add("-acodec");
        builder.add("copy");
        builder.add("-y");
        builder.add(outFile);
        String[] command = new String[builder.size()];
        for (int i = 0; i < builder.size(); i++) {
            command[i] = builder.get(i);
        }

        return new BoxVideoEditor().executeVideoEditor(command);
    }

    private void renderFrame(long presentationTimeUsec) {

        // 清理当前的屏幕.
        if (!LayerShader.clearScreen(0f, 0f, 0f, 0f, 0x00000003)) {
            notifyError(-105);
            return;
        }
        renderer.update(presentationTimeUsec);
        renderer.draw();

        LayerShader.layers2();

        notifyProgress(presentationTimeUsec);

    }

    private void countFrame() {
        if (videoEncoder != null && videoEncoder.drain() >= 0) {
            writtenFrames++;
        }
    }

    /**
     * Advances the renderer one frame and returns that frame's pts from the frame counter, or -1
     * once the composition has ended. For example, frameRate 25 and frameIndex 3 give 120000 us.
     */
    private long nextPts() {
        long ptsUsec = -1;
        if (!renderer.isEnd()) {
            renderer.nextFrame();
            ptsUsec = 1000000L * frameIndex / this.frameRate;
            frameIndex++;
        }
        return ptsUsec;
    }

    private void waitSignal() {
        // Callers clear signaled before triggering the signal, so an early signal is kept.
        synchronized (waitLock) {
            while (!signaled) {
                try {
                    waitLock.wait();
                } catch (InterruptedException ex) {

                }
            }
        }
    }

    private void notifySignal() {
        synchronized (waitLock) {
            signaled = true;
            // notify wakes a single waiting thread.
            waitLock.notify();
        }
    }


    /**
     * 取消录制,并且释放相关功能。
     */
    public void cancelDrawPad() {
        // Works like releaseDrawPad but also marks cancelled, so the completion callback is
        // skipped.
        signaled = false;
        if (isRunning()) {
            running = false;
            cancelled = true;
            waitSignal();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        running = false;
    }


    /**
     * 设置背景音乐
     *
     */
    public void addAudioPath(String audioPath) {
        // A path to a missing file is ignored, and any earlier path is kept.
        if (FileUtil.fileExist(audioPath)) {
            this.audioPath = audioPath;
        }
    }

    /**
     * 设置背景音乐和另一个音频, 以及两者的音量
     *
     * @param mainPath 背景音乐路径
     */
    public void addAudioPath(String mainPath, float mainVolume,
                             String extraPath, float extraVolume) {
        // Unlike the one-argument form, these paths are stored without checking that the files
        // exist.
        audioPath = mainPath;
        extraAudioPath = extraPath;
        this.mainVolume = mainVolume;
        this.extraVolume = extraVolume;
    }

    /**
     * 开始导出
     */
    public void startExport(String video_path) {

        if (video_path != null) {
            exportDstPath = video_path;
        }

        // If a preview is running, export is handed to the worker by ending its loop, and this
        // returns without waiting. Otherwise a new worker starts in export mode, and this waits
        // until the encoder is ready or setup fails.
        if (isRunning()) {
            exportMode = true;
            running = false;
        } else {
            exportMode = true;
            running = false;
            signaled = false;
            new Thread(this).start();
            waitSignal();
        }
    }
}
