/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onGetFiltersOutFrameListener (not served by a registry):
 * each picture BitmapGetFilters makes, one a filter, in order.
 */
package com.lansosdk.box;

public interface onGetFiltersOutFrameListener {
    void onOutFrame(BitmapGetFilters getFilters, Object bitmap);
}
