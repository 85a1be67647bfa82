/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ProgressForwarder (not served by a registry):
 * hands the AE engine's export progress to the AE composition task.
 */
package com.lansosdk.box;

public class ProgressForwarder {
    public final AECompositionRunnable task;

    public ProgressForwarder(AECompositionRunnable task) {
        this.task = task;
    }

    public void onProgress(long timeUs) { task.postExportProgress(timeUs); }
}
