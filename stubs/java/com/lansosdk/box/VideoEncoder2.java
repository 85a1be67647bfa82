/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoEncoder2 (not served by a registry):
 * the surface encoder of the two-video pad. Plain: no encoder, so no input surface.
 */
package com.lansosdk.box;

import android.view.Surface;


public class VideoEncoder2 {
    public volatile boolean ready;

    public void configure(int width, int height, int trackIndex, int frameRate, String audioPath) {}

    public Surface getSurface() { return null; }

    public void drain() {}

    public void encodeFrame() {}

    public void release() { ready = false; }
}
