/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CancelTask (not served by a registry):
 * the cancel thread of an AE render or a concat render: it stops the task and waits until it has finished, then tells the cancel listener.
 */
package com.lansosdk.box;

public class CancelTask implements Runnable {
    public final AERenderRunnable render;
    public final DrawPadConcatExeRender concat;

    public CancelTask(AERenderRunnable render) {
        this.render = render;
        this.concat = null;
    }

    public CancelTask(DrawPadConcatExeRender concat) {
        this.render = null;
        this.concat = concat;
    }

    @Override
    public void run() {
        if (concat != null) {
            DrawPadConcatExeRender.awaitRenderer(concat);
            return;
        }
        AERenderRunnable.clearRunning(render);
        AERenderRunnable.markCanceled(render);
        Object lock = AERenderRunnable.getLock(render);
        synchronized (lock) {
            while (!AERenderRunnable.isSignaled(render)) {
                try {
                    lock.wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        OnDrawPadCancelAsyncListener l = AERenderRunnable.getCancelAsyncListener(render);
        if (l != null) l.onCanceled();
    }
}
