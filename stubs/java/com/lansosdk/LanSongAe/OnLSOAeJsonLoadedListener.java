/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongAe.OnLSOAeJsonLoadedListener (not served by a registry):
 * the end of loading AE template JSON files, one holder a file (null where one cannot be read).
 */
package com.lansosdk.LanSongAe;

import ae.calvolor.CompositionHolder;


public interface OnLSOAeJsonLoadedListener {
    void onCompositionsLoaded(CompositionHolder[] compositions);
}
