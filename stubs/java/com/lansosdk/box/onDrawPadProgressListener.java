/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onDrawPadProgressListener (not served by a registry):
 * a DrawPad's progress, on the main thread.
 */
package com.lansosdk.box;

public interface onDrawPadProgressListener {
    void onProgress(DrawPad drawPad, long currentTimeUs);
}
