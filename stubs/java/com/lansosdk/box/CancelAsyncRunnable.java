/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CancelAsyncRunnable (not served by a registry):
 * the cancel thread of an AE preview: it stops the preview, waits until it has finished, then tells the cancel listener.
 */
package com.lansosdk.box;

public class CancelAsyncRunnable implements Runnable {
    public final DrawPadAePreviewRunnable preview;

    public CancelAsyncRunnable(DrawPadAePreviewRunnable preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        DrawPadAePreviewRunnable.clearRunning(preview);
        DrawPadAePreviewRunnable.markCancelled(preview);
        Object lock = DrawPadAePreviewRunnable.getLock(preview);
        synchronized (lock) {
            while (!DrawPadAePreviewRunnable.isSignaled(preview)) {
                try {
                    lock.wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        OnDrawPadCancelAsyncListener l = DrawPadAePreviewRunnable.getCancelListener(preview);
        if (l != null) l.onCanceled();
    }
}
