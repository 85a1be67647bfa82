/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerCompletionListener (not served by a registry):
 * the end of a VideoPlayer's playback.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerCompletionListener {
    void onCompletion(VideoPlayer player);
}
