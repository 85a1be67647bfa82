/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LayerDrawer (not served by a registry):
 * draws one texture of a layer. Plain: drawing is a renderer's part, so it draws nothing.
 */
package com.lansosdk.box;

public class LayerDrawer {
    public LayerDrawer(BitmapTexture texture) {
    }

    public void setPosition(float x, float y) {}

    public void setSize(float w, float h) {}

    public void setScale(float w, float h) {}

    public void setTextureScale(float sx, float sy) {}

    public void start() {}

    public void stop() {}

    public void draw(int program, float[] matrix, int textureId) {}

    public void drawWithTransform(int program, int textureId, float[] projection, float[] transform) {}
}
