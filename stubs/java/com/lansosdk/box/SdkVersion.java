/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.SdkVersion (not served by a registry):
 * the SDK version string.
 */
package com.lansosdk.box;

public class SdkVersion {
    public static final String VERSION_NAME = "stand-in";
}
