/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnLanSongSDKErrorListener (not served by a registry):
 * an export's failure.
 */
package com.lansosdk.box;

public interface OnLanSongSDKErrorListener {
    void onLanSongSDKError(int errorType);
}
