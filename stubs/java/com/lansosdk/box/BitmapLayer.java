/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapLayer (not served by a registry):
 * a layer showing a picture (or a sequence of pictures, frameDurationUs each). Plain: it keeps the pictures and the layer state; drawing is a renderer's part.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


import app.filter.FilterBase;

import java.util.List;

public class BitmapLayer extends Layer {
    public Bitmap bitmap;
    public List<Bitmap> bitmaps;
    public long frameDurationUs;
    public boolean looping;
    public boolean center;
    public LSOLayerPosition layerPosition = LSOLayerPosition.NONE;

    public BitmapLayer(Bitmap bitmap, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(bitmap == null ? padWidth : bitmap.getWidth(), bitmap == null ? padHeight : bitmap.getHeight(), filter, mode);
        this.bitmap = bitmap;
        setPadSize(padWidth, padHeight);
        setPosition(padWidth / 2f, padHeight / 2f);
    }

    public BitmapLayer(Bitmap bitmap) {
        this(bitmap, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight(), null, DrawPadUpdateMode.AUTO_FLUSH);
    }

    public BitmapLayer(List<Bitmap> bitmaps, long frameDurationUs, boolean looping) {
        this(bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0));
        this.bitmaps = bitmaps;
        this.frameDurationUs = frameDurationUs;
        this.looping = looping;
    }

    public BitmapLayer(LSOBitmapAsset asset, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        this(asset.getBitmap(), padWidth, padHeight, filter, mode);
    }

    /** Places the layer at a corner or the centre of the pad. */
    public void setPosition(LSOLayerPosition position) {
        layerPosition = position;
        float w = scaleWidth / 2f, h = scaleHeight / 2f;
        switch (position) {
            case LeftTop: setPosition(w, h); break;
            case LeftBottom: setPosition(w, padHeight - h); break;
            case RightTop: setPosition(padWidth - w, h); break;
            case RightBottom: setPosition(padWidth - w, padHeight - h); break;
            case Center: setPosition(padWidth / 2f, padHeight / 2f); break;
            default: break;
        }
    }

    /** The picture shown at the layer's time. */
    @Override
    public Bitmap getBitmap() {
        if (bitmaps != null && !bitmaps.isEmpty() && frameDurationUs > 0) {
            int index = (int) (currentTimeUs / frameDurationUs);
            index = looping ? index % bitmaps.size() : Math.min(index, bitmaps.size() - 1);
            return bitmaps.get(index);
        }
        return bitmap;
    }

    @Override
    public void release() {
        super.release();
        bitmap = null;
        bitmaps = null;
    }
}
