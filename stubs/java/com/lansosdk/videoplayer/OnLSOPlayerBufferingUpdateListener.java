/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerBufferingUpdateListener (not served by a registry):
 * how much of a VideoPlayer's stream is buffered, in percent.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerBufferingUpdateListener {
    void onBufferingUpdate(VideoPlayer player, int percent);
}
