/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.Layer (not served by a registry):
 * one drawable layer of a DrawPad. Plain: it keeps the layer's state (size, alpha, visibility, filter, display time ranges) that the stand-in's callers read back; the lifecycle hooks the SDK's layer classes override do nothing here.
 */
package com.lansosdk.box;

import app.filter.FilterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a layer's sizes, alpha, visibility, filter choice, texture ids and display time ranges as
 * plain fields that the setters write and the queries read back, while the scale, position,
 * update, draw and GL lifecycle methods do nothing and the wait and ready checks return true. A
 * layer counts as visible only while visibility is VISIBLE and release, destroy or releaseLayer
 * has not set removed. Setting a filter clears the filter list, and setting a list clears the
 * filter. With no display range every time shows; a range whose end is below zero stays open, so
 * (2000000, -1) shows every time from 2000000 on.
 */
public class Layer {
    public static final int VISIBLE = 0;

    public int width, height;
    public int padWidth, padHeight;
    public int layerWidth, layerHeight;
    public int drawWidth, drawHeight;
    public int impl, type;
    public int textureId = -1, layerTextureId = -1, inputTextureId = -1;
    public int drawProgram, shaderProgram;
    public long padTimeUs, currentTimeUs;
    public LayerDrawer drawer;
    public FilterBase filter;
    public List filterList;
    public float alphaPercent = 1f;
    public int visibility = VISIBLE;
    public boolean removed;
    public List<long[]> displayRanges = new ArrayList<>();

    public Layer(int width, int height, FilterBase filter, DrawPadUpdateMode mode) {
        this.width = width;
        this.height = height;
        this.layerWidth = width;
        this.layerHeight = height;
        this.padWidth = width;
        this.padHeight = height;
        this.drawWidth = width;
        this.drawHeight = height;
        this.filter = filter;
    }

    public int getPadWidth() { return padWidth; }

    public int getPadHeight() { return padHeight; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setPadSize(int w, int h) {
        padWidth = w;
        padHeight = h;
    }

    public void setDrawPadSize(int w, int h) { setPadSize(w, h); }

    public void setLayerSize(int w, int h) {
        layerWidth = w;
        layerHeight = h;
    }

    public void setContentSize(int w, int h) {
        drawWidth = w;
        drawHeight = h;
    }

    public void setScaledToPadSize() {}

    public void setScaledValue(float w, float h) {}

    public void setScaledValue(int w, int h) {}

    public void setScale(float factor) {}

    public void setScale(float factorX, float factorY) {}

    public void setPosition(float x, float y) {}

    public void setRGBAPercent(float percent) {
        alphaPercent = percent;
    }

    public void setVisibility(int v) { visibility = v; }

    public boolean isVisible() { return visibility == VISIBLE && !removed; }

    public boolean isDisplayEnabled() { return isVisible(); }

    public boolean isDrawable() { return isVisible(); }

    public void switchFilterTo(FilterBase f) {
        filter = f;
        filterList = null;
    }

    public void switchFilterList(List list) {
        filterList = list;
        filter = null;
    }

    public void setFilterList(List list) { switchFilterList(list); }

    public boolean usesExtraFilter() { return filter != null || filterList != null; }

    public void addDisplayTimeRange(long startUs, long endUs) { displayRanges.add(new long[]{startUs, endUs}); }

    public void setDisplayTimeRange(long startUs, long endUs) {
        displayRanges.clear();
        addDisplayTimeRange(startUs, endUs);
    }

    public void setConcatTimeRange(long startUs, long endUs) { setDisplayTimeRange(startUs, endUs); }

    /** True when no range is set or the time falls in one of them. */
    public boolean isDisplayTime(long timeUs) {
        if (displayRanges.isEmpty()) return true;
        for (long[] r : displayRanges) {
            if (timeUs >= r[0] && (r[1] < 0 || timeUs <= r[1])) return true;
        }
        return false;
    }

    public void updateTime(long timeUs) {
        padTimeUs = timeUs;
        currentTimeUs = timeUs;
    }

    public void setFrameTime(long timeUs) { updateTime(timeUs); }

    public void setFrameTimeUs(long timeUs) { updateTime(timeUs); }

    public void setPts(long timeUs) { updateTime(timeUs); }

    public void setTextureId(int id) { textureId = id; }

    public void setInputTextureId(int id) { inputTextureId = id; }

    public int getOutputTextureId() { return inputTextureId != -1 ? inputTextureId : textureId; }

    public int getOutputTexture() { return getOutputTextureId(); }

    public boolean isFrameAvailable() { return getOutputTextureId() != -1; }

    public int getDrawParam() { return alphaPercent < 1f ? 1 : 0; }

    public int getDrawMode() { return getDrawParam(); }

    public void deleteTexture(int id) {
        if (id == textureId) textureId = -1;
    }

    public void markRemoved() { removed = true; }

    public void updateSize() {}

    public void updateMatrix() {}

    public void updateState() {}

    public void onCreated() {}

    public void onInitialized() {}

    public void onQueued() {}

    public void preload() {}

    public void start() {}

    public void stop() {}

    public void destroy() { release(); }

    public int create() { return 0; }

    public int setup() { return 0; }

    public void setupGL() {}

    public void prepareGL() {}

    public void releaseGL() {}

    public void releaseGl() {}

    public int initLayer() { return 0; }

    public void initOnRenderThread() {}

    public void releaseOnRender() {}

    public boolean waitSetup() { return true; }

    public boolean waitForSetup() { return true; }

    public boolean waitForInit() { return true; }

    public boolean waitReady() { return true; }

    public boolean waitFrame() { return true; }

    public boolean isReady() { return true; }

    public boolean canDraw() { return isVisible(); }

    public boolean isDrawAvailable() { return isVisible(); }

    public boolean isUpdateAvailable() { return true; }

    public boolean isTextureLayer() { return false; }

    public int prepare() { return 0; }

    public void prepareFrame() {}

    public void prepareDraw() {}

    public void processFrame() {}

    public void update() {}

    public boolean updateFrame() { return true; }

    public void onUpdate() {}

    public void onFrameBegin() {}

    public void beginDraw() {}

    public void endDraw() {}

    public void beginRefresh() {}

    public void endRefresh() {}

    public void render() {}

    public void draw() {}

    public void drawFrame() {}

    public void drawFrame(long timeUs) { updateTime(timeUs); }

    public void drawLayer() {}

    public void onDrawEnd() {}

    public void onAttach() {}

    public void onDetach() {}

    public void onStart() {}

    public void onStop() {}

    public void onReset() {}

    public void onRemove() {}

    public void onRelease() {}

    public void release() { removed = true; }

    public void releaseLayer() { release(); }

    /** Moves a picture-sequence layer (such as a GIF) on by a frame. */
    public void nextGifFrame() { updateFrame(); }
}
