/*
 * Turns a raw IBinder into this callback interface: a binder living in the same process comes back
 * as its own object, and any other binder is wrapped in a proxy. The proxy keeps the remote binder
 * and makes no transactions of its own, since the interface declares no calls.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The AIDL callback that AccountService is handed; it declares no call of its own. */
public interface AccountCallback extends IInterface {

    abstract class Stub extends Binder implements AccountCallback {
        private static final String DESCRIPTOR = StringDecoder.decode("");

        public static AccountCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The lookup matches the interface descriptor; a local match skips the proxy and any
            // cross-process call.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AccountCallback) {
                return (AccountCallback) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements AccountCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
