/*
 * A layer whose input is an externally supplied texture id, drawn through its own
 * BitmapTexture-backed drawer, and which hosts sublayers in a SubLayerHost. create builds the
 * drawer and projection, fits the texture's size into the layer, builds the host sized to the
 * drawn area, and signals waitReady. Each frame, processFrame runs the inherited filter pass on
 * textureId and hands both source and result to the host. drawFrame draws this layer and then all
 * sublayers.
 */
package com.lansosdk.box;

import android.opengl.Matrix;

import app.filter.FilterBase;

public class TextureLayer extends Layer {
    public final BitmapTexture bitmapTexture;//与外部传入的纹理ID是不一样的.
    public int    textureId;//外部传入.

    public int    textureWidth;
    public int    textureHeight;
    /**
     * Orthographic projection set in create and used for each draw of this layer.
     */
    public float[] matrix;

    public SubLayerHost subLayerHost;
    public final     Object  lock         = new Object();
    public volatile boolean frameReady = false;


    public TextureLayer(final int textureId, final int textureWidth, final int textureHeight, final int layerWidth, final int layerHeight, FilterBase filter, DrawPadUpdateMode mode) {

        super(layerWidth, layerHeight, filter, mode);
        bitmapTexture = new BitmapTexture(TextureConfig.DEFAULT);

        this.textureId = textureId;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;

        matrix = new float[16];
    }

    @Override
    public final int create() {
        super.create();

        drawer = new LayerDrawer(bitmapTexture);
        Matrix.orthoM(matrix, 0, 0, layerWidth, 0, layerHeight, -1, 1);
        drawer.setPosition(layerWidth / 2f, layerHeight / 2f);

        float textureScaledWidth = (float) textureWidth;
        float textureScaledHeight = (float) textureHeight;

        // 纹理大于图层时, 按比例缩放到图层大小
        if (textureWidth * textureHeight > layerWidth * layerHeight) {
            // The test compares areas, not sides: a 1000x100 texture in a 500x500 layer is left
            // unscaled. When it applies, the longer side is fitted: 1920x1080 into 1280x720 gives
            // height 1080*1280/1920 = 720 and width 1280; 1080x1920 into 720x1280 gives width 720
            // and height 1280.
            if (textureWidth > textureHeight) {
                textureScaledHeight = textureScaledHeight * layerWidth / textureScaledWidth;
                textureScaledWidth = (float) layerWidth;
            } else {
                textureScaledWidth = textureScaledWidth * layerHeight / textureScaledHeight;
                textureScaledHeight = (float) layerHeight;
            }
        }

        if (drawer != null) {
            drawer.setSize(textureScaledWidth, textureScaledHeight);
        }

        // The fitted size becomes the draw size, truncated to int.
        drawWidth = (int) textureScaledWidth;
        drawHeight = (int) textureScaledHeight;
        super.updateSize();


        // The host exists only after create, so addSubLayer before it returns null; processFrame
        // and drawFrame use the host unchecked, so they need create first and no calls after
        // onRelease.
        subLayerHost = new SubLayerHost(layerWidth, layerHeight, 3);

        super.updateSize();
        // Sublayers are sized to the fitted draw area, not the full layer.
        subLayerHost.setSize(this.drawWidth, this.drawHeight);

        // Wakes a caller blocked in waitReady.
        synchronized (lock) {
            frameReady = true;
            lock.notify();
        }
        return 0;
    }

    /**
     * 添加一个子层
     * @return 子层
     */
    public SubLayer addSubLayer() {
        return (subLayerHost != null) ? subLayerHost.addSubLayer() : null;
    }

    /**
     * 添加一个子层
     *
     * @param useMainFilter 是否使用主图层的滤镜
     * @return 子层
     */
    public SubLayer addSubLayerUseMainFilter(boolean useMainFilter) {
        return (subLayerHost != null) ? subLayerHost.addSubLayerUseMainFilter(useMainFilter) : null;
    }

    @Override
    public final void processFrame() {
        setInputTextureId(textureId);

        super.processFrame();

        // Sublayers receive both the raw external texture and this layer's filtered output.
        subLayerHost.process(textureId, getOutputTextureId());
    }


    /**
     * 调用LayerDrawer对象的draw方法, 并将上一次计算后的结果赋值传入
     */
    @Override
    public final void drawFrame() {
        // With an extra filter the layer draws only when a frame is available; otherwise only when
        // display is enabled. Sublayers are drawn afterward, over this layer.
        if (usesExtraFilter()) {
            if (isFrameAvailable()) {
                drawer.draw(drawProgram, matrix, getOutputTextureId());
            }
        } else if (isDisplayEnabled()) {
            drawer.draw(drawProgram, matrix, getOutputTextureId());
        }
        subLayerHost.drawAll();
    }

    /**
     * 释放资源
     */
    @Override
    public final void onRelease() {
        // Inherited resources are released first, then the host, leaving subLayerHost null.
        super.onRelease();
        if (subLayerHost != null) {
            subLayerHost.release();
            subLayerHost = null;
        }
    }

    @Override
    public final boolean waitReady() {
        synchronized (lock) {
            // The flag is cleared before a wait of up to 500 ms, so only a create that finishes
            // during the wait returns true.
            frameReady = false;

            try {
                lock.wait(500);
            } catch (Exception ignored) {
            }
        }

        return frameReady;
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
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (subLayerHost != null) {
            subLayerHost.startAll();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (subLayerHost != null) {
            subLayerHost.stopAll();
        }
    }

    @Override
    public final void onReset() {
        super.onReset();
        if (subLayerHost != null) {
            subLayerHost.resetAll();
        }
    }


    /**
     * 移除所有的子层对象.
     */
    public void removeAllSubLayer() {
        if (subLayerHost != null) {
            subLayerHost.removeAllSubLayer();
        }
    }

    /**
     * 移除对应的某个子层对象.
     *
     * @param layer 子层对象
     */
    public void removeSubLayer(SubLayer layer) {
        if ((layer != null) && (subLayerHost != null)) {
            subLayerHost.removeSubLayer(layer);
        }
    }
}
