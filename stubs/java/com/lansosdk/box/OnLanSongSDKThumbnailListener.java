/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnLanSongSDKThumbnailListener (not served by a registry):
 * a thumbnail made from an asset.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


public interface OnLanSongSDKThumbnailListener {
    void onLanSongSDKThumbnail(Bitmap bitmap);
}
