/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LanSongFast (not served by a registry):
 * the SDK's native frame-index reader. Plain: not available, so every handle is 0.
 */
package com.lansosdk.box;

public class LanSongFast {
    private static final LanSongFast INSTANCE = new LanSongFast();

    public static LanSongFast getInstance() { return INSTANCE; }

    public long prepare(String path) { return 0; }

    public void release(long handle) {}

    public long getNextVideoPts(long handle) { return 0; }

    public long getNextVideoKey(long handle) { return 0; }

    public long getNextAudioPts(long handle) { return 0; }

    public void resetVideoKeyIndex(long handle) {}

    public void resetAudioIndex(long handle) {}

    public int V0(long handle) { return 0; }

    public int V1(long handle) { return 0; }
}
