// Part of the Google Mobile Ads stand-in: the ad listener as the loader builder takes it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class zztt {

    final AdListener listener;

    public zztt(AdListener listener) {
        this.listener = listener;
    }
}
