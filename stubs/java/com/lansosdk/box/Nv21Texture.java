/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.Nv21Texture (not served by a registry):
 * the texture of a YUV layer, fed with NV21 frames.
 */
package com.lansosdk.box;

public class Nv21Texture {
    public final int width, height, impl, type;
    public byte[] data;
    public int degree;
    public boolean flipHorizontal, flipVertical;
    public int textureId = -1;

    public Nv21Texture(int width, int height, int impl, int type) {
        this.width = width;
        this.height = height;
        this.impl = impl;
        this.type = type;
    }

    public synchronized void putNV21Data(byte[] yuv, int degree, boolean flipHorizontal, boolean flipVertical) {
        this.data = yuv;
        this.degree = degree;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public void update() {}

    public int getTextureId() { return textureId; }

    public synchronized void release() { data = null; }
}
