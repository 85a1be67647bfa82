/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onExtractVideoFrameProgressListener (not served by a registry):
 * each frame an ExtractVideoFrame takes, with its time.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;


public interface onExtractVideoFrameProgressListener {
    void onExtractBitmap(Bitmap bitmap, long ptsUs);
}
