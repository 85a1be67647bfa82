/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onDrawPadThreadProgressListener (not served by a registry):
 * a DrawPad's progress on its drawing thread, once a frame.
 */
package com.lansosdk.box;

public interface onDrawPadThreadProgressListener {
    void onThreadProgress(DrawPad drawPad, long currentTimeUs);
}
