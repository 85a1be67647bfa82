/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MVLayer (not served by a registry):
 * a layer of a colour video with a mask video (an "MV" effect); neither is drawn.
 */
package com.lansosdk.box;

public class MVLayer extends Layer {
    public MVLayer(String colorPath, String maskPath, boolean useAlpha, boolean looping, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, null, mode);
    }

    public void syncFrame() {}

    public void nextMVFrame() { updateFrame(); }
}
