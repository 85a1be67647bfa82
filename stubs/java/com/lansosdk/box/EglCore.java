/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.EglCore (not served by a registry):
 * an EGL context. Plain: no GL context is made.
 */
package com.lansosdk.box;

public class EglCore {
    public EglCore(int flags) {
    }

    public void release() {}
}
