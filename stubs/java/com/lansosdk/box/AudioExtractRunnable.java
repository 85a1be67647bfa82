/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioExtractRunnable (not served by a registry):
 * the audio thread of the reverse task. Plain: no ffmpeg, so there is no audio to extract.
 */
package com.lansosdk.box;

public class AudioExtractRunnable implements Runnable {
    public AudioExtractRunnable(LSOVideoReverseRunnable task) {
    }

    @Override
    public void run() {}
}
