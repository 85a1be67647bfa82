// Part of the Google Mobile Ads stand-in: the factory of native-ad loader builders (Ffd.Hfd.b), as the
// app's inlined AdLoader.Builder reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class DP {

    public static final DP Ffd = new DP();

    public final Factory Hfd = new Factory();

    private DP() {
    }

    public static final class Factory {

        public zzve b(Context context, String adUnitId, zzaju adapterCreator) {
            return new zzve();
        }
    }
}
