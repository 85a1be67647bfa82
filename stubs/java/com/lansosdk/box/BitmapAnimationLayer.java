/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapAnimationLayer (not served by a registry):
 * a picture of a concat task, shown in its time range.
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class BitmapAnimationLayer extends BitmapLayer {
    public BitmapAnimationLayer(LSOBitmapAsset asset, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(asset, padWidth, padHeight, filter, mode);
    }
}
