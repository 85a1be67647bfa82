/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.TwoVideoLayer (not served by a registry):
 * the main video of a two-video pad, with an effect video (neither is decoded).
 */
package com.lansosdk.box;

import android.content.Context;


public class TwoVideoLayer extends Layer {
    public boolean finished;

    public TwoVideoLayer(Context context, String effectPath, String videoPath, String outputPath, int videoWidth, int videoHeight, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(videoWidth, videoHeight, null, mode);
        setPadSize(padWidth, padHeight);
    }

    public void setEffectVideoLoop(boolean loop) {}

    public boolean isFinished() { return finished; }

    public boolean isDecoding() { return false; }

    public boolean isFrameReady() { return !finished; }

    public void advance() {}

    public long getPts() { return currentTimeUs; }
}
