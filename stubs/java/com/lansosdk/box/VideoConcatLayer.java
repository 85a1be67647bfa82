/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoConcatLayer (not served by a registry):
 * one video of a concat task, shown in its time range.
 */
package com.lansosdk.box;

import android.content.Context;


import app.filter.FilterBase;

public class VideoConcatLayer extends Layer {
    public VideoConcatLayer(Context context, LSOVideoAsset asset, boolean cached, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, filter, mode);
    }

    public VideoConcatLayer(Context context, LSOVideoAsset asset, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        this(context, asset, true, padWidth, padHeight, filter, mode);
    }

    public void setTimeRange(long startUs, long endUs) { setDisplayTimeRange(startUs, endUs); }

    public void cancel() { markRemoved(); }
}
