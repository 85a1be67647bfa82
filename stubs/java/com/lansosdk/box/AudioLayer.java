/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioLayer (not served by a registry):
 * one audio track of an audio pad: its file, its place on the time line, its volume and looping.
 */
package com.lansosdk.box;

public class AudioLayer {
    public final String path;
    public long insertUs, startUs, endUs;
    public float volume = 1f;
    public boolean looping;
    public boolean changed;

    public AudioLayer(String path, long insertUs, long startUs, long endUs) {
        this.path = path;
        this.insertUs = insertUs;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public AudioLayer setVolume(float v) {
        volume = v;
        changed = true;
        return this;
    }

    public void setLooping(boolean loop) {
        looping = loop;
        changed = true;
    }

    public void setEndTimeUs(long us) {
        endUs = us;
        changed = true;
    }

    public final java.util.List<LSOTimeRange> timeRanges = new java.util.ArrayList<>();

    public void addSpeedTimeRange(long startUs, long endUs, float speed) { timeRanges.add(new LSOTimeRange(startUs, endUs, speed)); }

    public void addTimeFreeze(long startUs, long endUs) { timeRanges.add(new LSOTimeRange(startUs, endUs)); }

    public void addRepeatRange(long startUs, long endUs, int loopCount) { timeRanges.add(new LSOTimeRange(startUs, endUs, loopCount)); }
}
