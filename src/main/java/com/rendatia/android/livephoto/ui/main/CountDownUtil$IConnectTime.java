/*
 * Callback contract with one method that receives a path string.
 */
package com.rendatia.android.livephoto.ui.main;

public interface CountDownUtil$IConnectTime {
    //    网络超时，其它处理
    void connectTimeProcess(String path);
}
