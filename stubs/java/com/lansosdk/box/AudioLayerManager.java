/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioLayerManager (not served by a registry):
 * the audio of a concat render: its pieces by time. Plain: no mixing.
 */
package com.lansosdk.box;

public class AudioLayerManager {
    public final AudioLayerHolder holder = new AudioLayerHolder();

    public AudioLayerManager(String outputPath) {
    }

    public void addConcatAudio(String path, long startUs, long endUs) { holder.addAudioRange(path, startUs, endUs, 0); }

    public AudioLayer addAudioLayer(String path, long insertUs, long startUs, long endUs) { return holder.addAudioRange(path, startUs, endUs, 0); }

    public void setDurationS(float seconds) {}

    /** True when there is audio to mix. */
    public boolean prepareAudio() { return !holder.layers.isEmpty(); }

    public void cancel() { holder.release(); }

    public void stop() { holder.release(); }
}
