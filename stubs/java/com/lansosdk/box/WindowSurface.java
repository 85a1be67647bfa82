/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.WindowSurface (not served by a registry):
 * an EGL window surface on a Surface. Plain: no GL surface is made, so it reports not created.
 */
package com.lansosdk.box;

import android.view.Surface;


public class WindowSurface {
    public WindowSurface(EglCore eglCore, Surface surface) {
    }

    public boolean create() { return false; }

    public boolean init() { return false; }

    public boolean prepare() { return false; }

    public boolean isCreated() { return false; }

    public void makeCurrent() {}

    public void setPresentationTime(long ns) {}

    public void swapBuffers() {}

    public void release() {}
}
