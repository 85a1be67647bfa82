/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameSource (not served by a registry):
 * the frame decoder of a video asset. Plain: there is no decoder, so it is finished when started.
 */
package com.lansosdk.box;

public class FrameSource {
    public final BoxMediaInfo mediaInfo;
    public volatile boolean finished;
    public long currentTimeUs;

    public FrameSource(BoxMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void start() { finished = true; }

    public void readFrame(byte[] out) {}

    public long getCurrentTimeUs() { return currentTimeUs; }

    public int getWidth() { return mediaInfo.getWidth(); }

    public int getHeight() { return mediaInfo.getHeight(); }
}
