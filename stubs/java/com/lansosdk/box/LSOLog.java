/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.LSOLog (not served by a registry):
 * the SDK's logger, written to android.util.Log under the tag "LanSoSDK".
 */
package com.lansosdk.box;

import android.util.Log;


public class LSOLog {
    public static final String TAG = "LanSoSDK";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void i(String msg) { Log.i(TAG, msg); }

    public static void w(String msg) { Log.w(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(String msg, Throwable t) { Log.e(TAG, msg, t); }

    public static void warningCopyFile() { w("the input file has no readable pixel format; a copy of it is used."); }
}
