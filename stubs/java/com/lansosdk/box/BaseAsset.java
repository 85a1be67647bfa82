/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.BaseAsset (not served by a registry):
 * the base of the SDK's media assets.
 */
package com.lansosdk.box;

public class BaseAsset {
}
