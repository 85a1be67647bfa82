/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onAudioPadThreadProgressListener (not served by a registry):
 * an AudioPad's progress on its thread. Plain: the pad mixes nothing, so it reports no progress.
 */
package com.lansosdk.box;

public interface onAudioPadThreadProgressListener {
}
