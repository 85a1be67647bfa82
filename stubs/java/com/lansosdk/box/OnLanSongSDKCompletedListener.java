/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnLanSongSDKCompletedListener (not served by a registry):
 * the end of an export, with the path of the file written.
 */
package com.lansosdk.box;

public interface OnLanSongSDKCompletedListener {
    void onLanSongSDKCompleted(String dstPath);
}
