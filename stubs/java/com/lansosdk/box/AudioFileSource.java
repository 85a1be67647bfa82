/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioFileSource (not served by a registry):
 * where an audio pad would write its mixed audio (the stand-in mixes none).
 */
package com.lansosdk.box;

public class AudioFileSource {
    public AudioFileSource(String path) {
    }
}
