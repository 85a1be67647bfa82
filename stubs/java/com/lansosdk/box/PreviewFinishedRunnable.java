/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.PreviewFinishedRunnable (not served by a registry):
 * releases the AE composition task's player after a preview.
 */
package com.lansosdk.box;

public class PreviewFinishedRunnable implements Runnable {
    public final AECompositionRunnable task;

    public PreviewFinishedRunnable(AECompositionRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AECompositionRunnable.doReleasePlayer(task);
        AECompositionRunnable.clearSecondaryThread(task);
    }
}
