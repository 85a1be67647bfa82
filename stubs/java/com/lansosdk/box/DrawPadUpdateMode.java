/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.DrawPadUpdateMode (not served by a registry):
 * how a DrawPad refreshes: when the main video has a frame, or on its own clock.
 */
package com.lansosdk.box;

public enum DrawPadUpdateMode {
    ALL_VIDEO_READY,
    AUTO_FLUSH
}
