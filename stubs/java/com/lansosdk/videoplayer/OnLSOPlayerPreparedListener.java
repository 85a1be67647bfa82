/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerPreparedListener (not served by a registry):
 * a VideoPlayer that is ready to play.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerPreparedListener {
    void onPrepared(VideoPlayer player);
}
