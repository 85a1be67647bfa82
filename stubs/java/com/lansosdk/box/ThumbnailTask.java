/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ThumbnailTask (not served by a registry):
 * takes the first frame of a video asset on its own thread and hands it to the asset's first-frame listener.
 */
package com.lansosdk.box;

public class ThumbnailTask {
    public final LSOVideoAsset asset;

    public ThumbnailTask(LSOVideoAsset asset, byte mode) {
        this.asset = asset;
    }

    public void execute() {
        new Thread(() -> {
            LSOVideoAsset.decodeFirstFrame(asset);
            OnGetFirstFrameListener l = LSOVideoAsset.getFirstFrameListener(asset);
            if (l != null) l.onFirstFrame(asset, LSOVideoAsset.getFirstFrame(asset));
        }, "ThumbnailTask").start();
    }
}
