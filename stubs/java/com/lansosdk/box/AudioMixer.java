/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioMixer (not served by a registry):
 * the audio of a concat task: its pieces in order. Plain: no mixing, so no mixed file.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;


public class AudioMixer {
    public float totalSeconds;
    public int sampleRate;
    public final List<String> sources = new ArrayList<>();

    public void init(float seconds, int rate) {
        totalSeconds = seconds;
        sampleRate = rate;
    }

    public void addAudio(String path, long insertUs, int loop, long endUs) { sources.add(path); }

    public void start() {}

    public String stopAndGetPath() { return null; }

    public void release() { sources.clear(); }
}
