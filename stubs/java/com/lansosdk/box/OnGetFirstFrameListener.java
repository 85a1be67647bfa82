/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnGetFirstFrameListener (not served by a registry):
 * the first frame of a video asset.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


public interface OnGetFirstFrameListener {
    void onFirstFrame(LSOVideoAsset asset, Bitmap bitmap);
}
