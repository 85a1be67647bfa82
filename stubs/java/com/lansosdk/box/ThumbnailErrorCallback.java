/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ThumbnailErrorCallback (not served by a registry):
 * ends a video asset's thumbnails when they cannot be made.
 */
package com.lansosdk.box;

public class ThumbnailErrorCallback {
    public final LSOVideoAsset asset;

    public ThumbnailErrorCallback(LSOVideoAsset asset) {
        this.asset = asset;
    }

    public void onError() {
        synchronized (LSOVideoAsset.getLock(asset)) {
            LSOVideoAsset.getThumbnailsFinished(asset).set(true);
            LSOVideoAsset.clearThumbnailListener(asset);
        }
    }
}
