/*
 * Stand-in for the LanSo video SDK's com.lansosdk.LanSongAe.LSOLoadAeCancellable (not served by a registry):
 * a loading of AE template files that can be cancelled.
 */
package com.lansosdk.LanSongAe;

public interface LSOLoadAeCancellable {
}
