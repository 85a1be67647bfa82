/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MVLayer (not served by a registry):
 * a layer of a colour video with a mask video (an "MV" effect).
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class MVLayer extends Layer {
    public final String colorPath, maskPath;
    public final boolean looping;

    public MVLayer(String colorPath, String maskPath, boolean useAlpha, boolean looping, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, null, mode);
        this.colorPath = colorPath;
        this.maskPath = maskPath;
        this.looping = looping;
    }

    public void syncFrame() {}

    public void nextMVFrame() { updateFrame(); }
}
