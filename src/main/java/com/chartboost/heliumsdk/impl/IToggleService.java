/*
 * Binder IPC contract with one call that carries a boolean. Stub.asInterface returns the
 * in-process implementation when the binder has one, and otherwise wraps the binder in a Proxy.
 * The Proxy marshals the flag into a Parcel and sends it as transaction code 1. If the transaction
 * is not handled and a default implementation has been set, the call goes to that default instead.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IToggleService extends IInterface {
    void setEnabled(boolean bluetooth) throws RemoteException;

    abstract class Stub extends Binder implements IToggleService {
        private static final String DESCRIPTOR = StringDecoder.decode("");

        public static IToggleService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an implementation registered in this process under
            // DESCRIPTOR. The instanceof check rejects a null result or an object of another
            // interface type.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof IToggleService))) {
                return ((IToggleService) iIn);
            }
            return new IToggleService.Stub.Proxy(obj);
        }

        public static IToggleService getDefaultImpl() {
            return IToggleService.Stub.Proxy.defaultImpl;
        }

        private static class Proxy implements IToggleService {
            public static IToggleService defaultImpl;

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setEnabled(boolean data)
                    throws RemoteException {
                Parcel dataParcelable = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcelable.writeInterfaceToken(StringDecoder.decode(""));
                    // The boolean travels as an int, 1 for true and 0 for false, so the receiving
                    // side must read an int.
                    dataParcelable.writeInt(((data) ? 1 : 0));
                    boolean result = remote.transact(1, dataParcelable, reply, 0);
                    if (((!result) && ((IToggleService.Stub.getDefaultImpl()) != null))) {
                        IToggleService.Stub.getDefaultImpl().setEnabled(data);
                        return;
                    }
                    // Rethrows any exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return through
                    // the default implementation.
                    reply.recycle();
                    dataParcelable.recycle();
                }
            }
        }
    }
}
