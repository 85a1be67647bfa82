/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.EglCore (not served by a registry):
 * an EGL context. Plain: no GL context is made.
 */
package com.lansosdk.box;

public class EglCore {
    public final int flags;

    public EglCore(int flags) {
        this.flags = flags;
    }

    public void release() {}
}
