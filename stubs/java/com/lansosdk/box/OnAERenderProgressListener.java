/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnAERenderProgressListener (not served by a registry):
 * an AE export's progress: time reached and percent.
 */
package com.lansosdk.box;

public interface OnAERenderProgressListener {
    void onProgress(long currentPosition, int progressPercent);
}
