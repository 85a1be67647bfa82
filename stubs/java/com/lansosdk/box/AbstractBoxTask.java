/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AbstractBoxTask (not served by a registry):
 * the base of the SDK's export tasks. Plain: it hands progress (with its percent of durationUs), completion and errors to its ILSOHandleInterface listener on the main thread and deletes its temporary files.
 */
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;


import java.util.ArrayList;

public class AbstractBoxTask {
    public long durationUs;
    public long taskDurationUs;
    public int viewportX, viewportY, viewportWidth, viewportHeight;
    public ArrayList<String> tempFiles = new ArrayList<>();
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public ILSOHandleInterface progressListener;

    public void postProgress(final long timeUs) {
        final ILSOHandleInterface l = progressListener;
        if (l != null) {
            final int percent = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : 0;
            progressHandler.post(() -> l.onLSOProgress(timeUs, percent));
        }
    }

    public void postExportProgress(long timeUs) { postProgress(timeUs); }

    public void onProgress(long timeUs) { postProgress(timeUs); }

    public void updateFrameListeners(long timeUs) {}

    public void postBuffering(boolean buffering) {}

    public void postCompleted(final String path) {
        final ILSOHandleInterface l = progressListener;
        if (l != null) progressHandler.post(() -> l.onLSOCompleted(path));
    }

    public void postError(final int code) {
        final ILSOHandleInterface l = progressListener;
        if (l != null) progressHandler.post(() -> l.onLSOError(code));
    }

    public void notifyError(int code) { postError(code); }

    public void postStopped() {}

    public void postFinished() {}

    public void finishTask() {}

    public void finishRender() {}

    public void release() {
        for (String path : tempFiles) {
            FileUtil.deleteFile(path);
        }
        tempFiles.clear();
    }
}
