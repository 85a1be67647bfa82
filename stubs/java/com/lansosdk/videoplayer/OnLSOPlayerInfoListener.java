/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerInfoListener (not served by a registry):
 * a VideoPlayer's information event; true when handled.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerInfoListener {
    boolean onInfo(VideoPlayer player, int what, int extra);
}
