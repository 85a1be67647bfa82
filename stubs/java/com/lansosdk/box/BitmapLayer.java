/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapLayer (not served by a registry):
 * a layer showing a picture (or a sequence of pictures). Plain: it keeps the layer state; drawing the pictures is a renderer's part.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


import app.filter.FilterBase;

import java.util.List;

public class BitmapLayer extends Layer {
    public boolean center;

    public BitmapLayer(Bitmap bitmap, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(bitmap == null ? padWidth : bitmap.getWidth(), bitmap == null ? padHeight : bitmap.getHeight(), filter, mode);
        setPadSize(padWidth, padHeight);
    }

    public BitmapLayer(Bitmap bitmap) {
        this(bitmap, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight(), null, DrawPadUpdateMode.AUTO_FLUSH);
    }

    public BitmapLayer(List<Bitmap> bitmaps, long frameDurationUs, boolean looping) {
        this(bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0));
    }

    public BitmapLayer(LSOBitmapAsset asset, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        this(asset.getBitmap(), padWidth, padHeight, filter, mode);
    }

    public void setPosition(LSOLayerPosition position) {}
}
