/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerSeekCompleteListener (not served by a registry):
 * the end of a VideoPlayer's seek.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerSeekCompleteListener {
    void onSeekComplete(VideoPlayer player);
}
