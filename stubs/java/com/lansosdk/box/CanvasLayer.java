/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CanvasLayer (not served by a registry):
 * a layer drawn with an android.graphics.Canvas into a bitmap of the pad size.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


import app.filter.FilterBase;

public class CanvasLayer extends Layer {
    public Bitmap bitmap;

    public CanvasLayer(int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, filter, mode);
        if (padWidth > 0 && padHeight > 0) {
            bitmap = Bitmap.createBitmap(padWidth, padHeight, Bitmap.Config.ARGB_8888);
        }
    }

    /** Clears the bitmap for the next drawing. */
    public void refresh() {
        if (bitmap != null) bitmap.eraseColor(0);
    }

    public void drawOverlay() {}


    public void drawCanvas() { drawOverlay(); }
}
