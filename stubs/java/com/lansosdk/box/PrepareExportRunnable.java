/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.PrepareExportRunnable (not served by a registry):
 * releases the AE composition task's export wait.
 */
package com.lansosdk.box;

public class PrepareExportRunnable implements Runnable {
    public final AECompositionRunnable task;

    public PrepareExportRunnable(AECompositionRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AECompositionRunnable.doNotifyExport();
        AECompositionRunnable.clearPrepareThread(task);
    }
}
