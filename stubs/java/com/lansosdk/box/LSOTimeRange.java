/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LSOTimeRange (not served by a registry):
 * a time range of a video pad, with a speed, a value or a loop count.
 */
package com.lansosdk.box;

public class LSOTimeRange {
    public final long startUs;
    public final long endUs;
    public float value = 1f;
    public int loopCnt = 1;

    public LSOTimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public LSOTimeRange(long startUs, long endUs, float speed) {
        this(startUs, endUs);
        this.value = speed;
    }

    public LSOTimeRange(long startUs, long endUs, int loopCount) {
        this(startUs, endUs);
        this.loopCnt = loopCount;
    }
}
