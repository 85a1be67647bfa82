/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onDrawPadCompletedListener (not served by a registry):
 * the end of a DrawPad's export.
 */
package com.lansosdk.box;

public interface onDrawPadCompletedListener {
    void onCompleted(DrawPad drawPad);
}
