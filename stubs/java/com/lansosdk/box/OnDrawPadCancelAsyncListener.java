/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnDrawPadCancelAsyncListener (not served by a registry):
 * the end of an asynchronous cancel.
 */
package com.lansosdk.box;

public interface OnDrawPadCancelAsyncListener {
    void onCanceled();
}
