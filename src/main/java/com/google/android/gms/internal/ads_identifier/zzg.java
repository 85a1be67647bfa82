/*
 * Client-side proxy that calls a remote service through an IBinder, using the interface descriptor
 * passed to the superclass. Each method gets a parcel that already holds the interface token,
 * transacts it with a fixed code (1, 6 or 2), reads a single value from the reply and recycles the
 * reply. Code 2 is the only one whose request carries more than the token.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.play.services.common.internal.ads.ParcelHelper;

public final class zzg extends zza implements zze {

    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        Parcel transactAndReadException = transactAndReadException(1, obtainAndWriteInterfaceToken);
        String readString = transactAndReadException.readString();
        // The string is copied out before the reply is recycled, because a recycled Parcel must
        // not be read again.
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final boolean zzc() throws RemoteException {
        Parcel transactAndReadException = transactAndReadException(6, obtainAndWriteInterfaceToken());
        boolean readBoolean = ParcelHelper.readBoolean(transactAndReadException);
        transactAndReadException.recycle();
        return readBoolean;
    }

    @Override
    public final boolean zzb(boolean flag) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        // The extra value is written by ParcelHelper.writeFlag after the token, so the remote side
        // reads the token first and then this value.
        ParcelHelper.writeFlag(obtainAndWriteInterfaceToken);
        Parcel transactAndReadException = transactAndReadException(2, obtainAndWriteInterfaceToken);
        boolean readBoolean = ParcelHelper.readBoolean(transactAndReadException);
        transactAndReadException.recycle();
        return readBoolean;
    }
}
