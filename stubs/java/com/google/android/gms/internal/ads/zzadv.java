// Part of the Google Mobile Ads stand-in: the native-ad listener as the loader builder takes it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class zzadv {

    final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public zzadv(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
