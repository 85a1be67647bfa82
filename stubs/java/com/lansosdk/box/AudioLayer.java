/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioLayer (not served by a registry):
 * one audio track of an audio pad. Plain: no audio is mixed, so it only notes that its settings changed.
 */
package com.lansosdk.box;

public class AudioLayer {
    public boolean changed;

    public AudioLayer(String path, long insertUs, long startUs, long endUs) {
    }

    public AudioLayer setVolume(float v) {
        changed = true;
        return this;
    }

    public void setLooping(boolean loop) { changed = true; }

    public void setEndTimeUs(long us) { changed = true; }

    public void addSpeedTimeRange(long startUs, long endUs, float speed) {}

    public void addTimeFreeze(long startUs, long endUs) {}

    public void addRepeatRange(long startUs, long endUs, int loopCount) {}
}
