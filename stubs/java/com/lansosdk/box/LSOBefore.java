/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LSOBefore (not served by a registry):
 * the SDK's native frame decoder. Plain: not available, so a decode gives an empty frame (0 bytes).
 */
package com.lansosdk.box;

public class LSOBefore {
    public static long decodeFrame(long handle, long ptsUs, byte[] out, boolean nv12) { return 0; }
}
