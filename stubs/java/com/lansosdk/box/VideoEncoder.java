/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoEncoder (not served by a registry):
 * a GL surface encoder of the SDK's pads. Plain: it records the times it is given; it encodes nothing and reports it has no encoded frame (-1).
 */
package com.lansosdk.box;

public class VideoEncoder {
    public boolean started, begun;
    public long lastPtsUs = -1;

    public void init() {}

    public void create() {}

    public boolean setup(int width, int height, int bitrate, int frameRate, String path) { return false; }

    public void start() { started = true; }

    public boolean isStarted() { return started; }

    public void begin() { begun = true; }

    public boolean isBegun() { return begun; }

    public void makeCurrent() {}

    public void swapBuffers() {}

    public void awaitFrameDone() {}

    public long encodeFrame(long ptsUs) {
        lastPtsUs = ptsUs;
        return -1;
    }

    public void writeFrame(long ptsUs) { lastPtsUs = ptsUs; }

    public int drain() { return -1; }

    public long pollEncodedPts() { return -1; }

    public long getEncodedPts() { return lastPtsUs; }

    public int getErrorCode() { return 0; }

    public long finish() {
        started = false;
        return lastPtsUs;
    }

    public long stopEncoding() { return finish(); }

    public void stop() { started = false; }

    public void releaseEncoder() { release(); }

    public void release() { started = false; }

    public boolean configure(int width, int height, int bitrate, int frameRate, String path) { return setup(width, height, bitrate, frameRate, path); }

    public boolean open(int width, int height, int bitrate, int frameRate, String path) { return setup(width, height, bitrate, frameRate, path); }

    public boolean prepare(int width, int height, int bitrate, int frameRate, String path) { return setup(width, height, bitrate, frameRate, path); }
}
