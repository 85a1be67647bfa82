/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.Nv21Texture (not served by a registry):
 * the texture of a YUV layer, fed with NV21 frames (not drawn).
 */
package com.lansosdk.box;

public class Nv21Texture {
    public int textureId = -1;

    public Nv21Texture(int width, int height, int impl, int type) {
    }

    public void putNV21Data(byte[] yuv, int degree, boolean flipHorizontal, boolean flipVertical) {}

    public void update() {}

    public int getTextureId() { return textureId; }

    public void release() {}
}
