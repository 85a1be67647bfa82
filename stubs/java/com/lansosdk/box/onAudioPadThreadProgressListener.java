/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onAudioPadThreadProgressListener (not served by a registry):
 * an AudioPad's progress on its thread.
 */
package com.lansosdk.box;

public interface onAudioPadThreadProgressListener {
    void onProgress(AudioPad audioPad, long currentTimeUs);
}
