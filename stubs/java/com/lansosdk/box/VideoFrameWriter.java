/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoFrameWriter (not served by a registry):
 * a YUV frame encoder thread of the SDK. Plain: no encoder, so it never takes frames.
 */
package com.lansosdk.box;

public class VideoFrameWriter {
    public long writtenUs;

    public void setup(int width, int height, int frameRate, int bitrate, String path) {}

    public void setRotate(int degree) {}

    public void start() {}

    public boolean isReady() { return false; }

    public boolean canWrite() { return false; }

    public void prepareWrite() {}

    public void beginFrame() {}

    public void writeFrame(byte[] frame, long ptsUs) { writtenUs = ptsUs; }

    public long getWrittenDurationUs() { return writtenUs; }

    public void finish() {}

    public void stop() {}

    public void join() {}

    public void release() {}
}
