/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioPrepareRunnable (not served by a registry):
 * the audio thread of the AE composition task: the task's audio becomes its merged audio.
 */
package com.lansosdk.box;

public class AudioPrepareRunnable implements Runnable {
    public final AECompositionRunnable task;

    public AudioPrepareRunnable(AECompositionRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AECompositionRunnable.setMergedPath(task, AECompositionRunnable.getAudioPath(task));
    }
}
