/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DrawPad3 (not served by a registry):
 * the frame pad of the AE composition task. Plain: frames pushed into it are not drawn.
 */
package com.lansosdk.box;

public class DrawPad3 extends Layer {
    public DrawPad3(int frameWidth, int frameHeight, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(frameWidth, frameHeight, null, mode);
        setPadSize(padWidth, padHeight);
    }

    public void setDrawEnabled(boolean enabled) {}

    public void pushFrame(byte[] data, int offset, boolean flip) {}

    public void prepareLayers() {}

    public void drawLayers() {}

    public void finishLayers() {}
}
