/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DataLayer (not served by a registry):
 * a layer fed with raw RGBA frames of dataWidth x dataHeight (not drawn).
 */
package com.lansosdk.box;

import app.filter.FilterBase;


public class DataLayer extends Layer {
    public DataLayer(int dataWidth, int dataHeight, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(dataWidth, dataHeight, filter, mode);
        setPadSize(padWidth, padHeight);
    }
}
