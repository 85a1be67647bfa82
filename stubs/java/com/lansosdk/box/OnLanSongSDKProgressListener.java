/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnLanSongSDKProgressListener (not served by a registry):
 * an export's progress: time reached and percent.
 */
package com.lansosdk.box;

public interface OnLanSongSDKProgressListener {
    void onLanSongSDKProgress(long ptsUs, int percent);
}
