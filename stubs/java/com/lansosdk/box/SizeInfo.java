/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.SizeInfo (not served by a registry):
 * a width and a height.
 */
package com.lansosdk.box;

public class SizeInfo {
    public final int width;
    public final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
