/*
 * Declares a Binder interface with four calls and a Stub base class that unpacks incoming
 * transactions and dispatches them to those calls. onTransact matches the transaction code and
 * checks the interface token against the descriptor. It then reads the arguments from the parcel
 * in a fixed order, invokes the method and writes a no-exception header into the reply. Codes
 * other than 1 to 4 and 1598968902 go to Binder's default handling.
 */
package com.chartboost.heliumsdk.impl;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountService extends IInterface {

    public static abstract class Stub extends Binder implements AccountService {
        /**
         * The same value is used for the enforceInterface checks and, through a second decode
         * call, for attachInterface in the constructor.
         */
        private static final String descriptor = StringDecoder.decode("");

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String str = descriptor;
            // For this code the reply holds only the descriptor string, with no interface check
            // and no exception header.
            if (code == 1598968902) {
                reply.writeString(str);
                return true;
            } else if (code == 1) {
                data.enforceInterface(str);
                // Only code 1 returns a value: the binder from getBinder, written after the
                // exception header.
                IBinder binder = getBinder();
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                return true;
            } else if (code == 2) {
                data.enforceInterface(str);
                // Java evaluates arguments left to right, so the parcel is read as binder, string,
                // an int flag followed by an Account only when the flag is nonzero, then another
                // flag and an optional Bundle; a zero flag yields null. Callers must write in
                // exactly this order.
                connect(AccountCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code == 3) {
                data.enforceInterface(str);
                registerCallback(AccountCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            } else if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface(str);
                setCallback(IToggleService.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
        }

        public Stub() {
            // Attaching this object under the descriptor makes queryLocalInterface with that
            // descriptor return it directly.
            attachInterface(this, StringDecoder.decode(""));
        }
    }

    void connect(AccountCallback callback, String str, Account account, Bundle bundle) throws RemoteException;

    IBinder getBinder() throws RemoteException;

    void registerCallback(AccountCallback callback) throws RemoteException;

    void setCallback(IToggleService service) throws RemoteException;
}
