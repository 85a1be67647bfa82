/*
 * Binder base class in which both asBinder and onTransact throw NoSuchMethodError, so any
 * transaction sent to it fails; zzc is a static StubHelper slot shared by all instances.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.play.services.common.internal.ads.StubHelper;

public class zzb extends Binder implements IInterface {

    public static StubHelper zzc;


    @Override
    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }


}
