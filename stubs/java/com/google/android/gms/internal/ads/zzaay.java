// Part of the Google Mobile Ads stand-in: the native-ad options as the loader builder takes them.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzaay {

    public zzaay(NativeAdOptions options) {
    }
}
