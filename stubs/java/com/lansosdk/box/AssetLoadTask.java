/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AssetLoadTask (not served by a registry):
 * the loader thread of a video asset: it reads the asset's media information.
 */
package com.lansosdk.box;

public class AssetLoadTask implements Runnable {
    public final LSOVideoAsset asset;

    public AssetLoadTask(LSOVideoAsset asset) {
        this.asset = asset;
    }

    @Override
    public void run() { LSOVideoAsset.prepare(asset); }
}
