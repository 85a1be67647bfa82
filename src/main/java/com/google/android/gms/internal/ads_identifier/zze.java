package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The advertising-id service: the id, whether ad tracking is limited (zzc), and the same answer
 * when the caller asks for it with a flag (zzb).
 */
public interface zze extends IInterface {

    String getId() throws RemoteException;

    boolean zzc() throws RemoteException;

    boolean zzb(boolean flag) throws RemoteException;
}
