/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DrawPad3 (not served by a registry):
 * the frame pad of the AE composition task: frames pushed into it are drawn with its filter.
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class DrawPad3 extends Layer {
    public byte[] frame;
    public boolean drawEnabled;

    public DrawPad3(int frameWidth, int frameHeight, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(frameWidth, frameHeight, null, mode);
        setPadSize(padWidth, padHeight);
    }

    public void setDrawEnabled(boolean enabled) { drawEnabled = enabled; }

    public void pushFrame(byte[] data, int offset, boolean flip) { frame = data; }

    public void prepareLayers() {}

    public void drawLayers() {}

    public void finishLayers() {}
}
