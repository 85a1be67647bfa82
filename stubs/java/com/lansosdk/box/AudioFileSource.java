/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioFileSource (not served by a registry):
 * where an audio pad writes its mixed audio.
 */
package com.lansosdk.box;

public class AudioFileSource {
    public final String path;

    public AudioFileSource(String path) {
        this.path = path;
    }
}
