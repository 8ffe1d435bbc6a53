/*
 * Holds the client side of the CatSmile service binder, which declares only the cancel call.
 * Stub.Proxy wraps a remote IBinder, and its cancelAllGeneration packs an interface token into a
 * fresh Parcel, fires the transaction without waiting for a reply, and recycles the Parcel.
 */
package com.google.android.apps.ai.icons.catsmile.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Declares only cancelAllGeneration; the other calls are sent by the service helper's actions.
 */
public interface ICatSmileService extends IInterface {

    void cancelAllGeneration() throws RemoteException;

    public abstract class Stub extends Binder implements ICatSmileService {
        public static final int clinitFlag;

        static {
            clinitFlag = 0;
        }

        public static final class Proxy implements ICatSmileService {
            public IBinder mRemote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            /** One-way code 8, the same call CatSmileCancelAllGenerationAction sends. */
            @Override
            public final void cancelAllGeneration() throws RemoteException {
                Parcel data = Parcel.obtain(this.mRemote);
                try {
                    // The descriptor token lets the receiving stub check that the transaction is
                    // meant for this interface before acting on code 8.
                    data.writeInterfaceToken("com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService");
                    // No reply Parcel is passed because flag 1 is FLAG_ONEWAY, so the call returns
                    // without waiting for the remote side.
                    this.mRemote.transact(8, data, null, 1);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }
        }
    }
}
