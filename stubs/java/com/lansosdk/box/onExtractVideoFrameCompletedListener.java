/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onExtractVideoFrameCompletedListener (not served by a registry):
 * the end of an ExtractVideoFrame run.
 */
package com.lansosdk.box;

public interface onExtractVideoFrameCompletedListener {
    void onCompleted(ExtractVideoFrame extractor);
}
