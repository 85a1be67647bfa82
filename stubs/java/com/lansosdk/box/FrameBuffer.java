/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.FrameBuffer (not served by a registry):
 * an offscreen texture a layer draws into. Plain: it keeps the filter, the bitmap holder and the last texture drawn.
 */
package com.lansosdk.box;

import app.filter.BitmapHolder;
import app.filter.FilterBase;


public class FrameBuffer {
    public final int width, height, viewWidth, viewHeight;
    public FilterBase filter;
    public BitmapHolder holder;
    public int textureId = -1;

    public FrameBuffer(int width, int height, int viewWidth, int viewHeight) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void setFilter(FilterBase filter) { this.filter = filter; }

    public void setBitmapHolder(BitmapHolder holder) { this.holder = holder; }

    public void drawTexture(int texture) { textureId = texture; }

    public void render(int texture) { textureId = texture; }

    public int getTextureId() { return textureId; }

    public void release() {
        textureId = -1;
        holder = null;
    }
}
