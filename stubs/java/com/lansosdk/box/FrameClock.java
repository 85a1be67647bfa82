/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameClock (not served by a registry):
 * the frame clock of an auto pad, started at its first frame.
 */
package com.lansosdk.box;

public class FrameClock {
    public long startMs = -1;

    public void start() { startMs = System.currentTimeMillis(); }

    /** How far a frame at timeMs is ahead of the clock (0 when due), or -1 before start. */
    public long sync(long timeMs) {
        if (startMs < 0) return -1;
        return Math.max(0, timeMs - (System.currentTimeMillis() - startMs));
    }
}
