/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoFrameReader (not served by a registry):
 * a YUV frame decoder of the SDK's reverse task. Plain: no decoder, so it is at its end at once.
 */
package com.lansosdk.box;

public class VideoFrameReader {
    public final BoxMediaInfo mediaInfo;

    public VideoFrameReader(BoxMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void prepare() {}

    public boolean isEnd() { return true; }

    public boolean isFrameReady() { return false; }

    public long readFrame(byte[] out) { return -1; }

    public long getDurationUs() { return mediaInfo.getDurationUs(); }

    public void stop() {}

    public void release() {}
}
