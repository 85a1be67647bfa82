/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MainAudioLayer (not served by a registry):
 * the main audio of a pad: a file, or silence of a duration.
 */
package com.lansosdk.box;

public class MainAudioLayer extends AudioLayer {
    public MainAudioLayer(String path, long startUs, long endUs, int sampleRate) {
        super(path, 0, startUs, endUs);
    }
}
