/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.MVCacheLayer (not served by a registry):
 * an MV layer of a concat task, with the colour video's media information.
 */
package com.lansosdk.box;

public class MVCacheLayer extends Layer {
    public final BoxMediaInfo mediaInfo;

    public MVCacheLayer(String colorPath, String maskPath, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        super(padWidth, padHeight, null, mode);
        this.mediaInfo = new BoxMediaInfo(colorPath);
        mediaInfo.prepare();
    }
}
