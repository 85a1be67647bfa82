/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LayerDrawer (not served by a registry):
 * draws one texture of a layer. Plain: it keeps the position, size and texture scale it is given; drawing is a renderer's part.
 */
package com.lansosdk.box;

public class LayerDrawer {
    public final BitmapTexture texture;
    public float x, y, width, height;
    public float textureScaleX = 1f, textureScaleY = 1f;
    public boolean running;

    public LayerDrawer(BitmapTexture texture) {
        this.texture = texture;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    public void setScale(float w, float h) { setSize(w, h); }

    public void setTextureScale(float sx, float sy) {
        textureScaleX = sx;
        textureScaleY = sy;
    }

    public void start() { running = true; }

    public void stop() { running = false; }

    public void draw(int program, float[] matrix, int textureId) {}

    public void drawWithTransform(int program, int textureId, float[] projection, float[] transform) {}
}
