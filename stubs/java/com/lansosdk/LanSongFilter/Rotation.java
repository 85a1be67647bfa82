/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongFilter.Rotation (not served by a registry):
 * the rotation of a filter's input.
 */
package com.lansosdk.LanSongFilter;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
