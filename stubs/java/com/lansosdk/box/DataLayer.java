/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DataLayer (not served by a registry):
 * a layer fed with raw RGBA frames of dataWidth x dataHeight.
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class DataLayer extends Layer {
    public final int dataWidth, dataHeight;

    public DataLayer(int dataWidth, int dataHeight, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(dataWidth, dataHeight, filter, mode);
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        setPadSize(padWidth, padHeight);
    }
}
