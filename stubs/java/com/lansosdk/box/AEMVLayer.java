/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AEMVLayer (not served by a registry):
 * the MV layer of an AE composition: a colour video (its mask is not drawn).
 */
package com.lansosdk.box;

public class AEMVLayer extends Layer {
    public final BoxMediaInfo mvInfo, videoInfo;

    public AEMVLayer(BoxMediaInfo mvInfo, BoxMediaInfo maskInfo) {
        super(mvInfo.getWidth(), mvInfo.getHeight(), null, DrawPadUpdateMode.AUTO_FLUSH);
        this.mvInfo = mvInfo;
        this.videoInfo = mvInfo;
    }

    public void decodeFrame() {}

    public long getFrameTimeUs() { return currentTimeUs; }

    public boolean isEnd() { return currentTimeUs >= mvInfo.getDurationUs(); }

    public boolean isVideoEnd() { return isEnd(); }
}
