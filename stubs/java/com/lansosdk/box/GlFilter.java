/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.GlFilter (not served by a registry):
 * a GL session of a size. Plain: no GL.
 */
package com.lansosdk.box;

public class GlFilter {
    public void setSize(int w, int h) {}

    public void setup(int w, int h) {}

    public void init() {}

    public void makeCurrent() {}

    public void release() {}
}
