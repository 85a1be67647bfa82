/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BitmapTexture (not served by a registry):
 * the texture a LayerDrawer draws, of a TextureConfig kind.
 */
package com.lansosdk.box;

public class BitmapTexture {
    public BitmapTexture(TextureConfig config) {
    }
}
