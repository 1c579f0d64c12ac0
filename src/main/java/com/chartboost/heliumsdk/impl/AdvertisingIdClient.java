/*
 * Reads the device advertising ID and a limit-tracking flag by binding to the Google Play services
 * identifier service and making raw binder calls. fetchAdvertisingInfo runs the whole sequence: it
 * rejects the main thread, confirms the Play Store package is installed and binds. It then waits
 * for the binder through a one-shot connection, runs two transactions through AdvertisingInterface
 * and unbinds. Every path that does not return an AdvertisingIdInfo ends in an exception.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AdvertisingIdClient {

    /**
     * Immutable result pair; both values are set once in the constructor from the service's
     * replies.
     */
    public static final class AdvertisingIdInfo {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        AdvertisingIdInfo(String advertisingId, boolean isLimitTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = isLimitTrackingEnabled;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return this.advertisingId;
        }
    }

    /**
     * Retrieve the advertising ID for the device from the Google advertising ID service.
     *
     * @throws Exception if called on the main thread, if Google Play is not installed, or if the
     *     advertising ID service cannot be reached.
     */
    public static AdvertisingIdInfo fetchAdvertisingInfo(Context context) throws Exception {
        // The wait below can block for up to ten seconds, so calls from the main thread are
        // refused outright.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");

        try {
            // getPackageInfo throws NameNotFoundException when the Play Store package is absent,
            // which stops the method here.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdvertisingIdClient.SingleServiceConnection connection =
                new AdvertisingIdClient.SingleServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        try {
            // bindService returns false when the service cannot be bound; nothing is then unbound
            // and control falls through to the IOException at the end.
            boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bindResult) {
                try {
                    // Returns null if no binder arrives within ten seconds, which also ends in the
                    // IOException.
                    IBinder binder = connection.waitForBinder();
                    if (binder != null) {
                        AdvertisingInterface advertisingInterface =
                                new AdvertisingInterface(binder);
                        // The ID comes from transaction 1 and the flag from transaction 2, which
                        // is sent with the value true; a remote failure in either call surfaces as
                        // an exception.
                        return new AdvertisingIdInfo(
                                advertisingInterface.getAdvertisingId(),
                                advertisingInterface.setAdTrackingLimited(true));
                    }
                } catch (Exception exception) {
                    throw exception;
                } finally {
                    // Unbinding in finally releases the connection whether the calls return, throw
                    // or the wait times out.
                    context.unbindService(connection);
                }
            }
        } catch (Exception e) {
            throw e;
        }
        throw new IOException("Google Play connection failed");
    }

    /**
     * Hands the binder from the service callback to the waiting caller through a queue of capacity
     * one; each instance serves a single wait.
     */
    private static final class SingleServiceConnection implements ServiceConnection {

        private final LinkedBlockingQueue<IBinder> binderQueue;

        boolean bound;

        private SingleServiceConnection() {
            bound = false;
            binderQueue = new LinkedBlockingQueue<>(1);
        }

        public IBinder waitForBinder() throws InterruptedException {
            // A second wait on the same connection is rejected, since its single binder has
            // already been taken.
            if (bound) throw new IllegalStateException();
            bound = true;
            return binderQueue.poll(10, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If this thread is interrupted here, the binder is dropped and the waiting caller
                // times out with null.
                this.binderQueue.put(service);
            } catch (InterruptedException ex) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    }

    /**
     * Speaks the identifier service's binder protocol by hand: each call writes the interface
     * token, transacts by code, rethrows any remote exception, then reads the reply.
     */
    private static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal" + ".IAdvertisingIdService");
                binder.transact(0x00000001, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels come from the pool and are returned in finally, even when transact
                // or readException throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        boolean setAdTrackingLimited(boolean flag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean res;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal" + ".IAdvertisingIdService");
                // Booleans travel as ints: true is written as 1, and a nonzero reply is read back
                // as true.
                data.writeInt(flag ? 1 : 0);
                binder.transact(0x00000002, data, reply, 0);
                reply.readException();
                res = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return res;
        }
    }
}
