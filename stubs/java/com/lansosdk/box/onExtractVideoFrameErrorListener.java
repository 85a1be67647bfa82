/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onExtractVideoFrameErrorListener (not served by a registry):
 * an ExtractVideoFrame that cannot read its video.
 */
package com.lansosdk.box;

public interface onExtractVideoFrameErrorListener {
    void onError(ExtractVideoFrame extractor);
}
