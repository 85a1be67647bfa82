/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ViewLayer (not served by a registry):
 * a layer an android view draws into (ViewLayerRelativeLayout): lockCanvas gives a Canvas over a bitmap of the pad size, cleared for each drawing.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;


import app.filter.FilterBase;

public class ViewLayer extends Layer {
    public Bitmap bitmap;
    public Canvas canvas;

    public ViewLayer(int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, filter, mode);
    }

    public synchronized Canvas lockCanvas() {
        if (padWidth <= 0 || padHeight <= 0) {
            return null;
        }
        if (bitmap == null || bitmap.getWidth() != padWidth || bitmap.getHeight() != padHeight) {
            bitmap = Bitmap.createBitmap(padWidth, padHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(0);
        return canvas;
    }

    public synchronized void unlockCanvas() {}

}
