/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameBuffer (not served by a registry):
 * an offscreen texture a layer draws into. Plain: it keeps the last texture drawn.
 */
package com.lansosdk.box;

import app.filter.BitmapHolder;
import app.filter.FilterBase;


public class FrameBuffer {
    public int textureId = -1;

    public FrameBuffer(int width, int height, int viewWidth, int viewHeight) {
    }

    public void setFilter(FilterBase filter) {}

    public void setBitmapHolder(BitmapHolder holder) {}

    public void drawTexture(int texture) { textureId = texture; }

    public void render(int texture) { textureId = texture; }

    public int getTextureId() { return textureId; }

    public void release() { textureId = -1; }
}
