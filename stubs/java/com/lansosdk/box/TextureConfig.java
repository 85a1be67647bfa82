/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.TextureConfig (not served by a registry):
 * the kind of texture a BitmapTexture holds.
 */
package com.lansosdk.box;

public enum TextureConfig {
    DEFAULT,
    RECTANGLE
}
