/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameTimer (not served by a registry):
 * checks that frame times only go forward.
 */
package com.lansosdk.box;

public class FrameTimer {
    public long lastUs = -1;

    public FrameTimer(String tag) {
    }

    /** True when timeUs is after the last time checked; then it becomes the last time. */
    public boolean check(long timeUs) {
        if (timeUs > lastUs) {
            lastUs = timeUs;
            return true;
        }
        return false;
    }

    public boolean isDue(long timeUs) { return check(timeUs); }
}
