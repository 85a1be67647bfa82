/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ExtractVideoFrame (not served by a registry):
 * takes frames of a video with android.media.MediaMetadataRetriever.getFrameAtTime on its own thread: the times given, or a number of frames spread over the video, or one a second; each frame, scaled to the bitmap size, and the end go to the listeners on the main thread, and a video that gives no frame to the error listener.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

/**
 * Pulls frames with MediaMetadataRetriever on a new thread, taking the nearest sync frame, from
 * one of three time lists: the given times at or after startUs; else frameCount evenly spaced
 * times (a 10 s video and a count of 4 give 0, 2.5, 5 and 7.5 s); else one time per second from
 * startUs. Frames that differ from a set bitmap size are scaled to it. The error listener fires
 * only when a non-empty list yields no frame, and stop, by clearing running, also silences posts
 * still pending.
 */
public class ExtractVideoFrame {
    public final String videoPath;
    public final BoxMediaInfo mediaInfo;
    public int bitmapWidth, bitmapHeight;
    public List<Long> frameTimesUs;
    public int frameCount;
    public onExtractVideoFrameProgressListener progressListener;
    public onExtractVideoFrameCompletedListener completedListener;
    public onExtractVideoFrameErrorListener errorListener;
    public volatile boolean running;
    public Thread thread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExtractVideoFrame(Context context, String videoPath) {
        this.videoPath = videoPath;
        this.mediaInfo = new BoxMediaInfo(videoPath);
        if (mediaInfo.prepare()) {
            bitmapWidth = mediaInfo.getWidth();
            bitmapHeight = mediaInfo.getHeight();
        }
    }

    public void setBitmapWH(int width, int height) {
        bitmapWidth = width;
        bitmapHeight = height;
    }

    public int getBitmapWidth() { return bitmapWidth; }

    public int getBitmapHeight() { return bitmapHeight; }

    public void setExtractFrame(List<Long> timesUs) { frameTimesUs = timesUs; }

    public void setExtractSomeFrame(int count) { frameCount = count; }

    public void setOnExtractProgressListener(onExtractVideoFrameProgressListener l) { progressListener = l; }

    public void setOnExtractCompletedListener(onExtractVideoFrameCompletedListener l) { completedListener = l; }

    public void setOnExtractVideoFrameErrorListener(onExtractVideoFrameErrorListener l) { errorListener = l; }

    public void start() { start(0L); }

    /** Extracts the frames at or after startUs. */
    public void start(final long startUs) {
        if (running) return;
        running = true;
        final List<Long> times = frameTimes(startUs);
        thread = new Thread(() -> extract(times), "ExtractVideoFrame");
        thread.start();
    }

    private List<Long> frameTimes(long startUs) {
        List<Long> times = new ArrayList<>();
        long durationUs = mediaInfo.getDurationUs();
        if (frameTimesUs != null && !frameTimesUs.isEmpty()) {
            for (Long t : frameTimesUs) {
                if (t != null && t >= startUs) times.add(t);
            }
        } else if (frameCount > 0) {
            for (int i = 0; i < frameCount; i++) {
                long t = durationUs * i / frameCount;
                if (t >= startUs) times.add(t);
            }
        } else {
            for (long t = startUs; t < Math.max(durationUs, startUs + 1); t += 1000000L) {
                times.add(t);
            }
        }
        return times;
    }

    private void extract(List<Long> times) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int taken = 0;
        try {
            retriever.setDataSource(videoPath);
            for (final Long t : times) {
                if (!running) break;
                Bitmap frame = retriever.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) continue;
                if (bitmapWidth > 0 && bitmapHeight > 0 && (frame.getWidth() != bitmapWidth || frame.getHeight() != bitmapHeight)) {
                    frame = Bitmap.createScaledBitmap(frame, bitmapWidth, bitmapHeight, true);
                }
                taken++;
                final Bitmap bitmap = frame;
                mainHandler.post(() -> {
                    if (running && progressListener != null) progressListener.onExtractBitmap(bitmap, t);
                });
            }
        } catch (RuntimeException e) {
            LSOLog.e("ExtractVideoFrame cannot read " + videoPath, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        final boolean failed = taken == 0 && !times.isEmpty();
        mainHandler.post(() -> {
            if (!running) return;
            running = false;
            if (failed) {
                if (errorListener != null) errorListener.onError(this);
            } else if (completedListener != null) {
                completedListener.onCompleted(this);
            }
        });
    }

    public void stop() { running = false; }

    public void release() {
        stop();
        progressListener = null;
        completedListener = null;
        errorListener = null;
    }
}
