// Part of the Google Mobile Ads stand-in: the native-ad listener as the loader builder takes it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class zzadv {

    public zzadv(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
