/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AeRenderer (not served by a registry):
 * steps through the frames of an AE composition for the AE text task. Plain: it keeps the frame position; drawing it is a renderer's part.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.AeComposition;


import java.util.List;

public class AeRenderer {
    public final AeComposition composition;
    public int frame;

    public AeRenderer(AeComposition composition, int width, int height, List drawables) {
        this.composition = composition;
    }

    public AeComposition getComposition() { return composition; }

    public void setScaledValue(int w, int h) {}

    public void init() { frame = 0; }

    public void prepareDisplay() {}

    /** Moves to the frame of timeUs. */
    public void update(long timeUs) {
        if (composition != null) {
            frame = (int) (timeUs * composition.getInfo().frameRate / 1000000L);
            composition.seekToFrame(frame);
        }
    }

    public void draw() {}

    public void nextFrame() {
        frame++;
        if (composition != null) composition.seekToFrame(frame);
    }

    public boolean isEnd() { return composition == null || frame >= composition.getFrameCount(); }

    public void release() {}
}
