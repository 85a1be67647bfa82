/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.OnAERenderErrorListener (not served by a registry):
 * an AE export's failure, with a message.
 */
package com.lansosdk.box;

public interface OnAERenderErrorListener {
    void onError(String tipMessage);
}
