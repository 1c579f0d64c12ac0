/*
 * Reads the device advertising identifier and the limit-ad-tracking flag by binding to the Google
 * Play services identifier service and sending raw binder transactions. The result is kept in
 * advertisingInfo for the life of the process. The synchronous fetch must run off the main thread
 * and throws on any failure. The background variant hands that same fetch to the default scheduler
 * and reports failures instead of throwing them.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.chartboost.heliumsdk.impl.AdvertisingIdClient.AdvertisingIdInfo
import java.io.IOException

/**
 * AdvertisingIdFetcher class is responsible for fetching advertising identifier and saving it in memory until killed.
 * Usage:
 * For starting fetching operation in background, use [AdvertisingIdFetcher.fetchInBackground].
 * For fetching advertising id synchronously use [AdvertisingIdFetcher.fetchAdvertisingInfo].
 *
 */
internal object AdvertisingIdFetcher {

    /**
     * Volatile so a value written by the scheduler thread is seen by readers on other threads; it
     * stays null until a fetch succeeds, and a failed fetch keeps the previous value.
     */
    @Volatile
    var advertisingInfo: AdvertisingIdInfo? = null
        private set

    /**
     * Fetching advertising id synchronously.
     * Should not be called from the main thread.
     */
    @Throws(Exception::class)
    fun fetchAdvertisingInfo(context: Context?) {
        // Throws IllegalStateException when run on the main looper's thread.
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot be called from the main thread" }
        try {
            // getPackageInfo throws NameNotFoundException when the Play Store package is absent,
            // which ends the fetch before any bind; a null context skips this probe.
            context?.packageManager?.getPackageInfo("com.android.vending", 0)
        } catch (e: java.lang.Exception) {
            throw e
        }
        val connection = BlockingServiceConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        try {
            // A null context or a refused bind both reach the IOException branch.
            if (context?.bindService(intent, connection, Context.BIND_AUTO_CREATE) == true) {
                val info = try {
                    val adInfo = connection.awaitBinder()
                    val advertisingId: String? = obtainAdvertisingId(adInfo)
                    val isLimitAdTrackingEnabled: Boolean = obtainLimitTrackingValue(adInfo)
                    AdvertisingIdInfo(advertisingId, isLimitAdTrackingEnabled)
                } catch (ex: java.lang.Exception) {
                    throw ex
                } finally {
                    // Unbinding in finally releases the connection even when either transaction
                    // throws.
                    context.unbindService(connection)
                }
                // Assigned only after both the id and the flag were read, so readers never see
                // half a result.
                this.advertisingInfo = info
            } else {
                throw IOException("Google Play connection failed")
            }
        } catch (ex: java.lang.Exception) {
            throw ex
        }
    }

    /**
     * Starting background operation (in default thread scheduler) to fetch advertising id.
     * Result will be saved to [AdvertisingIdFetcher.advertisingInfo]
     */
    fun fetchInBackground(context: Context?) {
        val sScheduler = TaskScheduler.Config.default().scheduler

        // With no default scheduler nothing is scheduled and no fetch happens.
        sScheduler?.schedule { fetchAdvertisingInfoSafely(context) }
    }

    private fun obtainAdvertisingId(advertisingIdService: IBinder?): String? {
        val sDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"

        // Both parcels are recycled in finally, whether or not the transaction or a read throws.
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(sDescriptor)
            // Transaction code 1 returns the id as a string; the interface token written just
            // before must come first in the request.
            advertisingIdService?.transact(1, data, reply, 0)
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    private fun obtainLimitTrackingValue(advertisingIdService: IBinder?): Boolean {
        val sDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"

        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(sDescriptor)
            data.writeInt(1)
            advertisingIdService?.transact(2, data, reply, 0)
            reply.readException()
            // Any nonzero int in the reply counts as limit-tracking enabled.
            reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    /**
     * Failures go to ErrorReporter, so a background attempt ends quietly and leaves
     * advertisingInfo unchanged.
     */
    private fun fetchAdvertisingInfoSafely(context: Context?) {
        try {
            fetchAdvertisingInfo(context)
        } catch (exception: java.lang.Exception) {
            ErrorReporter.report(exception)
        }
    }
}
