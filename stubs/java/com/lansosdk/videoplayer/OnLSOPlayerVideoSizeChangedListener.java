/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerVideoSizeChangedListener (not served by a registry):
 * a VideoPlayer's video size and sample aspect ratio.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerVideoSizeChangedListener {
    void onVideoSizeChanged(VideoPlayer player, int width, int height, int sarNum, int sarDen);
}
