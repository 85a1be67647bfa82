/*
 * A layer drawn under a TextureLayer's sublayer host, with its own projection matrix, an identity
 * transform by default, and per-axis scale factors. processFrame passes the layer's textureId into
 * the inherited filter pass. While lockFrame is set, it passes a FrameBuffer copy of the first
 * locked frame instead. drawFrame then draws the output texture through the drawer. setViewSize
 * sizes the drawer and projection and wakes a caller blocked in waitReady.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

import app.filter.FilterBase;

/**
 * TextureLayer下的子层对象.
 */
public class SubLayer extends Layer {

    public boolean useMainFilter = false;

    public final Object lock = new Object();
    public boolean lockFrame;
    public FrameBuffer frameBuffer;
    public int textureId;

    public float[] projectionMatrix = new float[16];
    /**
     * Starts as MatrixUtil.IDENTITY and is passed to drawWithTransform alongside projectionMatrix.
     */
    public float[] transformMatrix = MatrixUtil.IDENTITY;
    public volatile boolean frameDrawn = false;
    /**
     * True while the next locked frame must still come from textureId; false once the frozen copy
     * is in use.
     */
    public boolean useOwnTexture = true;
    /**
     * Kept so setViewSize reapplies the scale to a new view size.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;


    public SubLayer(final int width, final int height) {

        super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);

        this.useMainFilter = false;
    }

    /**
     * 构造另外一个子层
     *
     * @param width         当前图层的宽度
     * @param height        当前图层的高度
     * @param useMainFilter 是否使用主滤镜
     */
    public SubLayer(final int width, final int height, boolean useMainFilter) {

        super(width, height, null, DrawPadUpdateMode.AUTO_FLUSH);

        this.useMainFilter = useMainFilter;
    }

    /**
     * Creates the drawer, so it must run before setViewSize; it centres the drawer in the layer
     * and always returns 0.
     */
    public final int createWithTexture(BitmapTexture texture) {
        super.create();
        drawer = new LayerDrawer(texture);
        drawer.setPosition(layerWidth / 2f, layerHeight / 2f);
        return 0;
    }

    @Override
    public final void processFrame() {
        if (lockFrame) {//第一次绘制后启用FrameBuffer
            // On the first locked frame the current textureId is copied into a new FrameBuffer
            // through a plain FilterBase; that frame still uses textureId, and later frames use
            // the copy, so the picture stays fixed.
            if (frameBuffer == null) {
                frameBuffer = new FrameBuffer(padWidth, padHeight, layerWidth, layerHeight);
                frameBuffer.setFilter(new FilterBase());//send emptyFilter
                frameBuffer.drawTexture(this.textureId);//第一次渲染
            }
            setInputTextureId(useOwnTexture ? this.textureId : frameBuffer.getTextureId());
            super.processFrame();
            useOwnTexture = false;
        } else {
            // Unlocking discards the copy and resets useOwnTexture, so locking again captures a
            // fresh frame.
            if (frameBuffer != null) {
                frameBuffer.release();
                frameBuffer = null;
                useOwnTexture = true;
            }
            setInputTextureId(this.textureId);
            super.processFrame();
        }
    }


    @Override
    public final void drawFrame() {
        if (drawer != null && isDrawable()) {
            // Drawn only when a drawer exists and the layer is drawable, using projectionMatrix
            // from setViewSize.
            drawer.drawWithTransform(drawProgram, getOutputTextureId(), projectionMatrix, transformMatrix);
        }
    }

    /**
     * 设置当前的预览显示大小.
     *
     */
    public final void setViewSize(final int width, final int height) {
        // Example: width 400 and height 300 with scaleX 0.5 and scaleY 1 give a drawer of 200 by
        // 300. The projection maps layer pixels from 0 to layerWidth and 0 to layerHeight. drawer
        // is used without a null check, so createWithTexture must come first.
        drawWidth = width;
        drawHeight = height;
        drawer.setSize(drawWidth * scaleX, drawHeight * scaleY);
        Matrix.orthoM(projectionMatrix, 0, 0, layerWidth, 0, layerHeight, -1, 1);
        super.updateSize();

        // Wakes a caller blocked in waitReady, which reads frameDrawn to see this.
        synchronized (lock) {
            frameDrawn = true;
            lock.notify();
        }
    }

    /**
     * 释放资源
     */
    @Override
    public final void onRelease() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
            useOwnTexture = true;
        }
        super.onRelease();
    }

    @Override
    public final boolean waitReady() {
        // frameDrawn is cleared before waiting up to 1000 ms, so only a setViewSize during the
        // wait makes this return true; a signal sent earlier is not seen.
        synchronized (lock) {
            frameDrawn = false;
            try {
                lock.wait(1000);
            } catch (InterruptedException ignored) {
            }
        }
        return frameDrawn;
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final boolean canDraw() {
        return true;
    }

    @Override
    public final boolean isTextureLayer() {
        return false;
    }

    @Override
    public final void onStart() {
        final LayerDrawer drawer = this.drawer;
        if (drawer != null) {
            drawer.start();
        }
    }

    public boolean isFrameLocking() {
        // Reads under the same monitor as setLockFrame; processFrame reads the field directly.
        synchronized (this) {
            return lockFrame;
        }
    }

    @Override
    public final void onStop() {
        final LayerDrawer drawer = this.drawer;
        if (drawer != null) {
            drawer.stop();
        }
    }

    @Override
    public final void onReset() {
        super.onReset();
    }

    public final boolean isUseMainFilter() {
        return this.useMainFilter;
    }

    public final LayerDrawer getDrawer() {
        return drawer;
    }


    /**
     * 设置是否帧锁定.
     * 设置为true, 则像静态View一样显示在当前视频列上,不随时间的变化而变化.
     * 设置为false,则跟随视频的变化而变化.
     *
     * @param enable 是否锁定,
     */
    public void setLockFrame(boolean enable) {
        synchronized (this) {
            lockFrame = enable;
        }
    }


    /**
     * 设置缩放系数, 比如在背景层上设置的图层,可以设置它的缩放系数,即:
     * 调用{@link #getWidth()}后得到它的宽度值x, 调用{@link #getHeight()}后得到它的高度来y,
     * 先调用x*factor.获取缩放后的宽度, y*factor, 获取缩放后到的高度.
     *
     * @param factor 缩放系数.
     */
    @Override
    public void setScale(float factor) {
        // Example: drawWidth 400 and factor 0.5 size the drawer 200 wide; with no drawer yet, the
        // factor is only stored for setViewSize.
        this.scaleX = factor;
        this.scaleY = factor;//默认按照比例缩放.
        final LayerDrawer drawer = this.drawer;
        if (drawer != null) {
            drawer.setSize(drawWidth * factor, drawHeight * factor);
        }
    }

    /**
     * 设置独立的缩放系数
     *
     * @param factorX 在x轴方向上的缩放系数
     * @param factorY 在y轴方向上的缩放系数.
     */
    @Override
    public void setScale( float factorX, float factorY) {
        this.scaleX = factorX;
        this.scaleY = factorY;
        final LayerDrawer drawer = this.drawer;
        if (drawer != null) {
            drawer.setSize(drawWidth * factorX, drawHeight * factorY);
        }
    }

}
