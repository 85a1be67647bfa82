/*
 * Declares a one-method Binder interface for handing an Intent to a service, plus its service-side
 * Stub. Each incoming transaction is checked against DESCRIPTOR, its Intent is read behind a
 * presence flag, and the Intent is passed to onNewIntent. A caller must write the same descriptor,
 * transaction code and parcel layout, or the Stub will not accept the call.
 */
package com.syvitia.app.framework.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a bound client hands an intent to a service.
 */
public interface IIntentService extends IInterface {

    void onNewIntent(Intent intent) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls onNewIntent.
     */
    abstract class Stub extends Binder implements IIntentService {
        public static final String DESCRIPTOR = "com.syvitia.app.framework.service.IIntentService";
        public static final int TRANSACTION_onNewIntent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under DESCRIPTOR lets a caller in the same process get it
            // back through queryLocalInterface and call it directly, without parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onNewIntent) {
                data.enforceInterface(DESCRIPTOR);
                // The parcel holds an int flag before the Intent; 0 means the caller sent null, so
                // onNewIntent can receive null.
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                onNewIntent(intent);
                // For one-way calls there is no reply parcel, so the no-exception marker is
                // written only when a reply exists.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            // Any other code, such as the interface-descriptor query, goes to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
