/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AEJsonLayer (not served by a registry):
 * the layer of an AE composition (an AeDrawable) of aeWidth x aeHeight.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongAe.AeDrawable;


public class AEJsonLayer extends Layer {
    public final AeDrawable drawable;
    public final int aeWidth, aeHeight;

    public AEJsonLayer(AeDrawable drawable, int width, int height) {
        super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);
        this.drawable = drawable;
        this.aeWidth = width;
        this.aeHeight = height;
    }

    public AeDrawable getDrawable() { return drawable; }

    /** True once the layer time has passed the composition. */
    public boolean isEnd() { return currentTimeUs >= (long) (drawable.getDurationMs() * 1000L); }

    public boolean isAnimationEnd() { return isEnd(); }
}
