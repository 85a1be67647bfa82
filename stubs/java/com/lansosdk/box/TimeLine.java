/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.TimeLine (not served by a registry):
 * the running total of a concat task's pieces.
 */
package com.lansosdk.box;

public class TimeLine {
    public long currentUs;

    /** Adds a piece of durationUs and returns where it starts. */
    public long append(long durationUs) {
        long start = currentUs;
        currentUs += durationUs;
        return start;
    }

    public long advance(long durationUs) { return append(durationUs); }

    public long currentUs() { return currentUs; }

    public long getDurationUs() { return currentUs; }
}
