/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.OnLSOPlayerErrorListener (not served by a registry):
 * a VideoPlayer's error; true when handled.
 */
package com.lansosdk.videoplayer;

public interface OnLSOPlayerErrorListener {
    boolean onError(VideoPlayer player, int what, int extra);
}
