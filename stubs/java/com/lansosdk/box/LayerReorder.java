/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LayerReorder (not served by a registry):
 * a pending change of a layer's place: to an index, or swapped with another layer.
 */
package com.lansosdk.box;

import java.util.List;


public class LayerReorder {
    public final Layer layer;
    public final Layer other;
    public final int position;

    public LayerReorder(Layer layer, int position) {
        this.layer = layer;
        this.other = null;
        this.position = position;
    }

    public LayerReorder(Layer layer, Layer other) {
        this.layer = layer;
        this.other = other;
        this.position = -1;
    }

    public void apply(List<Layer> layers) {
        int from = layers.indexOf(layer);
        if (from < 0) return;
        if (other != null) {
            int to = layers.indexOf(other);
            if (to >= 0) {
                layers.set(from, other);
                layers.set(to, layer);
            }
        } else {
            layers.remove(from);
            layers.add(Math.max(0, Math.min(position, layers.size())), layer);
        }
    }
}
