/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioMixer (not served by a registry):
 * the audio of a concat task. Plain: no mixing, so no mixed file.
 */
package com.lansosdk.box;

public class AudioMixer {
    public void init(float seconds, int rate) {}

    public void addAudio(String path, long insertUs, int loop, long endUs) {}

    public void start() {}

    public String stopAndGetPath() { return null; }

    public void release() {}
}
