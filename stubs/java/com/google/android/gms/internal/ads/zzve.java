// Part of the Google Mobile Ads stand-in: the native-ad loader builder that AdLoader.Builder wraps.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public class zzve {

    private AdListener adListener;

    public void zza(zzadv listener) throws RemoteException {
    }

    public void zzb(zztt listener) throws RemoteException {
        adListener = listener.listener;
    }

    public void zza(zzaay options) throws RemoteException {
    }

    public zzvd zzor() throws RemoteException {
        return new zzvd(adListener);
    }
}
