/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LayerGroup (not served by a registry):
 * a list of layers of a concat task, with layers added now, asynchronously or later (at the next queue handling).
 */
package com.lansosdk.box;

import java.util.ArrayList;


public class LayerGroup {
    public final ArrayList<Layer> layers = new ArrayList<>();
    public final ArrayList<Layer> addQueue = new ArrayList<>();
    public long currentTimeUs;

    public ArrayList<Layer> getLayers() { return layers; }

    public synchronized void addLayer(Layer layer) { layers.add(layer); }

    public synchronized void addLayerAsync(Layer layer) { addQueue.add(layer); }

    public void addLayerLater(Layer layer) { addLayerAsync(layer); }

    public synchronized void handleAddQueue() {
        layers.addAll(addQueue);
        addQueue.clear();
    }

    public void handleRemoveQueue() {}

    public void setCurrentTimeUs(long timeUs) { updateTime(timeUs); }

    public void updateTime(long timeUs) {
        currentTimeUs = timeUs;
        for (Layer layer : layers) layer.updateTime(timeUs);
    }

    public void prepare() { handleAddQueue(); }

    public void updateLayers() {
        for (Layer layer : layers) layer.update();
    }

    public void update() { updateLayers(); }

    public void render() {
        for (Layer layer : layers) layer.render();
    }

    public void drawAll() {
        for (Layer layer : layers) {
            if (layer.isDisplayTime(currentTimeUs)) layer.drawFrame();
        }
    }

    public synchronized void releaseAll() {
        for (Layer layer : layers) layer.releaseLayer();
        layers.clear();
        addQueue.clear();
    }

    public void release() { releaseAll(); }
}
