/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CompositionEngineListener (not served by a registry):
 * tells the AE composition task that its engine has finished.
 */
package com.lansosdk.box;

public class CompositionEngineListener {
    public final AECompositionRunnable task;

    public CompositionEngineListener(AECompositionRunnable task) {
        this.task = task;
    }

    public void onFinished() { task.finishTask(); }
}
