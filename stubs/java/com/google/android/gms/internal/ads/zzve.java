// Part of the Google Mobile Ads stand-in: the native-ad loader builder that AdLoader.Builder wraps.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class zzve {

    private final String adUnitId;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;
    private NativeAdOptions options;

    zzve(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzadv listener) throws RemoteException {
        nativeAdListener = listener.listener;
    }

    public void zzb(zztt listener) throws RemoteException {
        adListener = listener.listener;
    }

    public void zza(zzaay options) throws RemoteException {
        this.options = options.options;
    }

    public zzvd zzor() throws RemoteException {
        return new zzvd(adUnitId, nativeAdListener, adListener, options);
    }
}
