/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.EglHelper (not served by a registry):
 * an offscreen EGL buffer that pixels are read from. Plain: no GL, so nothing to read.
 */
package com.lansosdk.box;

import java.nio.ByteBuffer;


public class EglHelper {
    public EglHelper(int width, int height) {
    }

    public ByteBuffer readBuffer() { return null; }
}
