/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ProgressForwarder (not served by a registry):
 * the AE engine's export progress listener of the AE composition task. Plain: the engine renders no frames, so
 * it reports no progress.
 */
package com.lansosdk.box;

public class ProgressForwarder {
    public ProgressForwarder(AECompositionRunnable task) {
    }
}
