/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnAERenderCompletedListener (not served by a registry):
 * the end of an AE export, with the path of the video written.
 */
package com.lansosdk.box;

public interface OnAERenderCompletedListener {
    void onCompleted(String videoPath);
}
