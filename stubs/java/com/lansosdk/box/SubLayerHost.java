/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.SubLayerHost (not served by a registry):
 * the sub layers of a TextureLayer, kept in a list and passed each lifecycle call.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;


public class SubLayerHost {
    public final int width, height, maxCount;
    public int drawWidth, drawHeight;
    public final List<SubLayer> subLayers = new ArrayList<>();

    public SubLayerHost(int width, int height, int maxCount) {
        this.width = width;
        this.height = height;
        this.maxCount = maxCount;
        this.drawWidth = width;
        this.drawHeight = height;
    }

    public void setSize(int w, int h) {
        drawWidth = w;
        drawHeight = h;
    }

    /** A new sub layer, or null once maxCount are in use. */
    public SubLayer addSubLayer() { return addSubLayerUseMainFilter(false); }

    public SubLayer addSubLayerUseMainFilter(boolean useMainFilter) {
        if (subLayers.size() >= maxCount) return null;
        SubLayer layer = new SubLayer(width, height, useMainFilter);
        layer.setContentSize(drawWidth, drawHeight);
        subLayers.add(layer);
        return layer;
    }

    public void process(int textureId, int outputTextureId) {
        for (SubLayer layer : subLayers) {
            layer.textureId = layer.isUseMainFilter() ? outputTextureId : textureId;
            layer.processFrame();
        }
    }

    public void drawAll() {
        for (SubLayer layer : subLayers) layer.drawFrame();
    }

    public void startAll() {
        for (SubLayer layer : subLayers) layer.onStart();
    }

    public void stopAll() {
        for (SubLayer layer : subLayers) layer.onStop();
    }

    public void resetAll() {
        for (SubLayer layer : subLayers) layer.onReset();
    }

    public void removeSubLayer(SubLayer layer) {
        if (subLayers.remove(layer)) layer.onRelease();
    }

    public void removeAllSubLayer() {
        for (SubLayer layer : subLayers) layer.onRelease();
        subLayers.clear();
    }

    public void release() { removeAllSubLayer(); }
}
