/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BoxVideoEditor (not served by a registry):
 * the SDK's ffmpeg command runner. Plain: there is no ffmpeg here, so every command fails (-1) and callers keep their input files.
 */
package com.lansosdk.box;

public class BoxVideoEditor {
    public int executeVideoEditor(String[] command) {
        LSOLog.w("ffmpeg commands are not available: " + String.join(" ", command));
        return -1;
    }
}
