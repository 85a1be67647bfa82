/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ExportInfo (not served by a registry):
 * the export settings of the AE composition task.
 */
package com.lansosdk.box;

public class ExportInfo {
    public int width, height, frameRate, bitrate;
    public String path;
}
