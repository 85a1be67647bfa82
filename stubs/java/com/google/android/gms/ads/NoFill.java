// Part of the Google Mobile Ads stand-in: no ad server is reached, so every load ends, on the main
// thread after the call returns, with "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    private static final Handler main = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    /** Posts the failure callback (called with ERROR_CODE_NO_FILL) to the main looper. */
    public static void report(java.util.function.IntConsumer onFailed) {
        main.post(() -> onFailed.accept(AdRequest.ERROR_CODE_NO_FILL));
    }

    public static void post(Runnable runnable) {
        main.post(runnable);
    }
}
