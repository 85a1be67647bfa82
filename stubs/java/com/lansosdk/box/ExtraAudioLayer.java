/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ExtraAudioLayer (not served by a registry):
 * an audio track added over the main audio of a pad.
 */
package com.lansosdk.box;

public class ExtraAudioLayer extends AudioLayer {
    public ExtraAudioLayer(String path, long insertUs, long startUs, long endUs) {
        super(path, insertUs, startUs, endUs);
    }
}
