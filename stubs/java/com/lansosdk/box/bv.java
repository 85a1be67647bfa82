/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.bv (not served by a registry):
 * the SDK's obfuscated frame-buffer holder of a two-buffer filter; n marks the primary buffer.
 */
package com.lansosdk.box;

public class bv {
    public boolean n;
}
