/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AEVideoLayer (not served by a registry):
 * the background video of an AE composition.
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class AEVideoLayer extends Layer {
    public final ConvertedMediaInfo mediaInfo;

    public AEVideoLayer(ConvertedMediaInfo mediaInfo, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(mediaInfo.getWidth(), mediaInfo.getHeight(), filter, mode);
        this.mediaInfo = mediaInfo;
        setPadSize(padWidth, padHeight);
    }

    /** True once the layer's time has passed the video's duration. */
    public boolean isEnd() { return currentTimeUs >= mediaInfo.getDurationUs(); }
}
