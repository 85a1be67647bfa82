/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.onGetFiltersCompletedListener (not served by a registry):
 * the end of a BitmapGetFilters run.
 */
package com.lansosdk.box;

public interface onGetFiltersCompletedListener {
    void onCompleted(BitmapGetFilters getFilters);
}
