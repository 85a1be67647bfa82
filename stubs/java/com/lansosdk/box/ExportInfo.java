/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ExportInfo (not served by a registry):
 * the export settings of the AE composition task, which the task keeps and reads none of.
 */
package com.lansosdk.box;

public class ExportInfo {
}
