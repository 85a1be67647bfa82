/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CancelRunnable (not served by a registry):
 * the cancel thread of the AE composition task: it waits for the task's signal.
 */
package com.lansosdk.box;

public class CancelRunnable implements Runnable {
    @Override
    public void run() {
        AECompositionRunnable.doWaitForSignal();
    }
}
