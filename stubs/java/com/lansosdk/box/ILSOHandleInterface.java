/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ILSOHandleInterface (not served by a registry):
 * listener of an export task's progress, completion and errors.
 */
package com.lansosdk.box;

public interface ILSOHandleInterface {
    void onLSOProgress(long timeUs, int percent);

    void onLSOCompleted(String path);

    void onLSOError(int code);
}
