/*
 * Records microphone audio to a temporary file, either as raw PCM written through a buffered file
 * stream or as M4A through a BoxEncoder. The static helpers take the recorder and expose its
 * AudioRecord, recording flag, queue, encoder, path and streams; ReadThread and WriteThread are
 * each built with this recorder. start builds the output and thread objects, takes the single
 * permit of startSemaphore, raises the recording flag, starts the threads and blocks until
 * firstFrameTime is set. stop clears the flag, joins the threads, returns the permit and hands
 * back whichever output file exists.
 */
package com.lansosdk.box;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *使用Mic录音并将其保存到文件中的专用类.
 */
public class MicRecorder {
    public AudioRecord audioRecord;
    public final boolean pcmMode;
    /**
     * stop clears this to end recording; start returns early while it is set.
     */
    public volatile AtomicBoolean recording = new AtomicBoolean(false);
    public String pcmPath;

    public MicRecorder(boolean pcm) {
        pcmMode = pcm;
    }

    public FileOutputStream fileStream = null;
    public BufferedOutputStream bufferedStream = null;

    public static AudioRecord setAudioRecord(MicRecorder recorder, AudioRecord record) {
        recorder.audioRecord = record;
        return record;
    }

    public static AtomicBoolean getRecordingFlag(MicRecorder recorder) {
        return recorder.recording;
    }

    /**
     * After wrapping, the raw stream reference is dropped, so only bufferedStream is kept and
     * closeStreams closes the file through it. An IOException is logged and nothing is thrown.
     */
    public static void openFile(MicRecorder recorder, File dstPath) {
        try {
            recorder.fileStream = new FileOutputStream(dstPath);
            recorder.bufferedStream = new BufferedOutputStream(recorder.fileStream);
            recorder.fileStream = null;
        } catch (IOException e) {
            LSOLog.e("video yuvEncoder cannot open write file: ", e);
        }
    }

    /**
     * With no open stream the bytes are dropped and logged; write errors are also logged rather
     * than thrown.
     */
    public static void writeBytes(MicRecorder recorder, byte[] buf) {
        if (recorder.bufferedStream != null) {
            try {
                recorder.bufferedStream.write(buf);
            } catch (IOException e) {
                LSOLog.e(e.toString());
            }
        } else {
            LSOLog.e("videoencoder write file error bos is null");
        }
    }

    public static LinkedBlockingQueue getDataQueue(MicRecorder recorder) {
        return recorder.dataQueue;
    }

    public static BoxEncoder getEncoder(MicRecorder recorder) {
        return recorder.encoder;
    }

    public static AudioRecord getAudioRecord(MicRecorder recorder) {
        return recorder.audioRecord;
    }

    public static boolean isPcmMode(MicRecorder recorder) {
        return recorder.pcmMode;
    }

    public static String getPcmPath(MicRecorder recorder) {
        return recorder.pcmPath;
    }

    public ReadThread readThread;
    public boolean paused = false;
    /**
     * Zero means no frame yet; start spins on this volatile value until another thread stores a
     * nonzero time.
     */
    public volatile long firstFrameTime = 0;
    public volatile long lastWriteTime;
    public LinkedBlockingQueue dataQueue = new LinkedBlockingQueue<>();
    /**
     * One permit: start takes it before raising the recording flag, and stop returns it in a
     * finally block after the read thread has joined.
     */
    public Semaphore startSemaphore = new Semaphore(1);

    /**
     * 是否正在录制?
     *
     * @return 布尔值.
     */
    public boolean isRecording() {
        return recording.get();
    }

    /**
     * 将录制状态设置为暂停.
     */
    public void pause() {
        paused = true;
    }

    /**
     * 释放麦克风.
     */
    public void release() {
        // Only a running recording is stopped; when idle, nothing is done.
        if (recording.get()) {
            stop();
        }
    }

    /**
     * 从暂停状态恢复录制.
     */
    public void resume() {
        paused = false;
    }

    /**
     * 开始录制.
     */
    public void start() {
        if(recording.get()){
            return ;
        }
        
        // The output path, encoder and both thread objects are built on the first start and again
        // on each start after a stop.
        if (!started) {
            // PCM mode needs only a file path; no encoder is built, and the write thread, though
            // created, is not started below.
            if (pcmMode) {
                pcmPath = FileUtil.newFilePath(LanSoEditorBox.getTempFileDir(), ".pcm");
            } else {
                // An encoder left from earlier is released before a new one is prepared on a fresh
                // temporary M4A path.
                if (encoder != null) {
                    encoder.release();
                    encoder = null;
                }
                m4aPath = FileUtil.newTempFilePath("m4a");
                this.encoder = new BoxEncoder();
                this.encoder.prepare(m4aPath, 2, 44100, 64000);
            }
            writeThread = new WriteThread(this);
            readThread = new ReadThread(this);
            started = true;
        }

        try {
            // An interrupted acquire is only printed, and start goes on without the permit.
            startSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        recording.set(true);

        if (!pcmMode) {
            writeThread.start();
        }
        readThread.start();
        paused = false;

        // 等待读取线程拿到第一帧
        while (firstFrameTime == 0) {
        }
    }

    public BoxEncoder encoder = null;
    public WriteThread writeThread = null;
    public String m4aPath;

    /**
     * 停止录制和释放资源.
     *
     * @return 编码的文件路径.
     */
    public String stop() {

        if (recording.get()) {

            try {
                // Pause is cleared together with the flag, then the read thread is joined so it
                // has exited before the permit goes back.
                paused = false;
                recording.set(false);

                readThread.join();//wait for read-thread exits
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                startSemaphore.release();
            }
        }

        // For M4A the write thread is joined first, so the encoder is released only after that
        // thread has exited.
        if (!pcmMode) {
            if (encoder != null && writeThread != null) {//need encoding
                try {
                    writeThread.join();//wait for write-thread exits
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                encoder.release();
                encoder = null;
            }
        }

        // Clearing started makes the next start build a new path, encoder and thread objects; a
        // Thread object cannot be started twice.
        started = false;

        // PCM mode returns the PCM path if that file exists; otherwise the M4A path is returned if
        // its file exists, and null if neither does.
        if (pcmMode && FileUtil.fileExist(pcmPath)) {
            return pcmPath;
        } else if (FileUtil.fileExist(m4aPath)) {
            return m4aPath;
        }
        return null;
    }

    public boolean started = false;

    /**
     * Each stream is closed if present; an IOException is rethrown as a RuntimeException, unlike
     * writeBytes, which only logs.
     */
    public static void closeStreams(MicRecorder recorder) {
        try {
            if (recorder.bufferedStream != null) {
                recorder.bufferedStream.close();
            }
            if (recorder.fileStream != null) {
                recorder.fileStream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    public static void convertBuffer(byte[] buff, byte[] vp, int nSamples) {
        LayerShader.gxo7(buff, vp, nSamples);
    }
}
