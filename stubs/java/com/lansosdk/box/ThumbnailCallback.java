/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ThumbnailCallback (not served by a registry):
 * keeps each thumbnail of a video asset and hands it to the asset's listener; at the end it marks the thumbnails finished.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


public class ThumbnailCallback {
    public final LSOVideoAsset asset;

    public ThumbnailCallback(LSOVideoAsset asset) {
        this.asset = asset;
    }

    public void onThumbnail(Bitmap bitmap) {
        synchronized (LSOVideoAsset.getLock(asset)) {
            LSOVideoAsset.getThumbnails(asset).add(bitmap);
            OnLanSongSDKThumbnailListener l = LSOVideoAsset.getThumbnailListener(asset);
            if (l != null) l.onLanSongSDKThumbnail(bitmap);
        }
    }

    public void onFinished() {
        synchronized (LSOVideoAsset.getLock(asset)) {
            LSOVideoAsset.getThumbnailsFinished(asset).set(true);
            LSOVideoAsset.clearThumbnailListener(asset);
        }
    }
}
