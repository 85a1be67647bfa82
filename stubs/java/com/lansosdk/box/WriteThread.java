/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.WriteThread (not served by a registry):
 * the encoder thread of MicRecorder: it hands the recorded buffers to the encoder until recording ends and the queue is empty.
 */
package com.lansosdk.box;

import java.util.concurrent.TimeUnit;


public class WriteThread extends Thread {
    public final MicRecorder recorder;

    public WriteThread(MicRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (MicRecorder.getRecordingFlag(recorder).get() || !MicRecorder.getDataQueue(recorder).isEmpty()) {
                Object buf = MicRecorder.getDataQueue(recorder).poll(20, TimeUnit.MILLISECONDS);
                if (buf != null && MicRecorder.getEncoder(recorder) != null) {
                    MicRecorder.getEncoder(recorder).encode((byte[]) buf);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
