/*
 * Part of the stand-in for the LanSo video SDK (not served by a registry), com.lansosdk.videoeditor:
 * helper of this stand-in (no SDK class): the plain export. On its own thread it writes the output file from the input (a copy, or nothing to copy when both are the same file) and reports the progress of the copy as a time in the input's duration, each 40 ms step of that time as a frame, and the end or an error on the main thread.
 */
package com.lansosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class ExportTask extends Thread {
    interface Listener {
        void onFrame(long ptsUs);

        void onProgress(long ptsUs, int percent);

        void onCompleted(String path);

        void onError(int code);
    }

    static final long FRAME_US = 40000L;

    private final String src;
    private final String dst;
    private final long durationUs;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean paused;
    volatile boolean cancelled;

    ExportTask(String src, String dst, long durationUs, Listener listener) {
        super("LanSoExport");
        this.src = src;
        this.dst = dst;
        this.durationUs = durationUs;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            while (paused && !cancelled) {
                Thread.sleep(10);
            }
            File in = new File(src);
            if (!in.isFile()) {
                throw new java.io.FileNotFoundException(src);
            }
            long total = Math.max(1, in.length());
            long nextFrame = 0;
            int lastPercent = -1;
            if (new File(dst).getCanonicalPath().equals(in.getCanonicalPath())) {
                nextFrame = step(total, total, nextFrame);
                report(100, lastPercent);
            } else {
                try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
                    byte[] buf = new byte[64 * 1024];
                    long done = 0;
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        if (cancelled) {
                            return;
                        }
                        os.write(buf, 0, n);
                        done += n;
                        nextFrame = step(done, total, nextFrame);
                        int percent = (int) (done * 100 / total);
                        lastPercent = report(percent, lastPercent);
                    }
                }
            }
            if (!cancelled) {
                mainHandler.post(() -> {
                    if (!cancelled) listener.onCompleted(dst);
                });
            }
        } catch (Exception e) {
            com.lansosdk.box.LSOLog.e("export error: " + src, e);
            if (!cancelled) {
                mainHandler.post(() -> {
                    if (!cancelled) listener.onError(-1);
                });
            }
        }
    }

    private long step(long done, long total, long nextFrame) {
        long reached = durationUs * done / total;
        while (nextFrame <= reached && !cancelled) {
            listener.onFrame(nextFrame);
            nextFrame += FRAME_US;
        }
        return nextFrame;
    }

    private int report(final int percent, int lastPercent) {
        if (percent != lastPercent) {
            final long pts = durationUs * percent / 100;
            mainHandler.post(() -> {
                if (!cancelled) listener.onProgress(pts, percent);
            });
        }
        return percent;
    }

    void cancel() { cancelled = true; }
}
