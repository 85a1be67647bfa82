/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onDrawPadErrorListener (not served by a registry):
 * a DrawPad's error.
 */
package com.lansosdk.box;

public interface onDrawPadErrorListener {
    void onError(DrawPad drawPad, int what);
}
