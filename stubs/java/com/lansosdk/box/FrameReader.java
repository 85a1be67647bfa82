/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameReader (not served by a registry):
 * reads RGBA rows of a width x height GL frame. Plain: no GL frame, so nothing is read.
 */
package com.lansosdk.box;

public class FrameReader {
    public final int width;

    public FrameReader(int width, int height) {
        this.width = width;
    }

    public int getRowBytes() { return width * 4; }

    public boolean readFrame(byte[] out) { return false; }
}
