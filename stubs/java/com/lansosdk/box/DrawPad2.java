/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DrawPad2 (not served by a registry):
 * the one-picture pad of OneBitmapBlurRunnable: a layer of the pad size (the picture and its effect chain are not drawn).
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


import app.image.filter.EffectChain;

public class DrawPad2 extends Layer {
    public DrawPad2(Bitmap source, int padWidth, int padHeight, EffectChain effectChain, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, null, mode);
    }

}
