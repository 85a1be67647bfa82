/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onDrawPadSizeChangedListener (not served by a registry):
 * the size a DrawPad view settles on.
 */
package com.lansosdk.box;

public interface onDrawPadSizeChangedListener {
    void onSizeChanged(int width, int height);
}
