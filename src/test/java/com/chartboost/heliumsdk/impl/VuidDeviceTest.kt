/*
 * Tests two parts of the SDK's device layer under Robolectric: reading the advertising id through
 * a bound service, and AES-GCM decryption. The fetch test first runs with nothing installed, so
 * the fetch fails. It then installs a package and registers a fake binder for the bind intent. The
 * fetch succeeds after that, and its result is read from the fetcher's static advertisingInfo. The
 * decrypt test seals text itself as IV plus ciphertext. It checks that the decryptor opens it,
 * then flips one byte and expects the tag check to fail.
 */
package com.chartboost.heliumsdk.impl

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread

/** The vuid SDK's advertising id fetch and its AES-GCM decryption. */
@RunWith(RobolectricTestRunner::class)
class VuidDeviceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAdIdAndItsLimitFlagAreReadFromTheBoundServiceOrTheFailureIsThrown() {
        // With neither the package installed nor the service registered, the fetch ends in
        // NameNotFoundException rather than returning normally.
        assertTrue(fetchOffMain() is PackageManager.NameNotFoundException)

        // Both this install and the bind registration below are set up before the fetch is
        // expected to succeed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // The reply starts with the no-exception header, which an AIDL-style caller reads
                // before the payload. Transaction 1 answers the id string; any other code answers
                // 1, which the fetcher must read as the limit flag being set, as the last
                // assertion shows.
                reply!!.writeNoException()
                if (code == 1) reply.writeString("ad-id-1") else reply.writeInt(1)
                return true
            }
        }
        // Robolectric hands this binder to any bindService call whose intent has exactly this
        // action and package.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "AdIdService"), service)

        // A null result means the worker caught nothing; the fetch keeps its answer in a static
        // field rather than returning it.
        assertEquals(null, fetchOffMain())
        assertEquals("ad-id-1", AdvertisingIdFetcher.advertisingInfo?.advertisingId)
        assertTrue(AdvertisingIdFetcher.advertisingInfo!!.isLimitAdTrackingEnabled)
    }

    @Test
    fun keyedAesGcmDecryptsWhatWasEncryptedWithTheChosenKeyAndRejectsAlteredData() {
        // Taking the first 16 characters gives a 16-byte AES-128 key; the round trip below passes
        // only if the decryptor holds the same bytes.
        val key = SecretKeySpec("AES_KEY_PLACEHOLDER_1".substring(0, 16).toByteArray(), "AES")
        // A 12-byte IV holding 0 through 11, the usual GCM nonce length.
        val iv = ByteArray(12) { it.toByte() }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // The layout is the 12 IV bytes followed by the ciphertext, with the 128-bit (16-byte) tag
        // at its end. The decryptor has to split the IV off the front to succeed.
        val sealed = iv + cipher.doFinal("vuid secret".toByteArray())

        assertEquals("vuid secret", KeyedAesGcmDecryptor.decrypt(Base64.encodeToString(sealed, Base64.NO_WRAP)))
        // Adding 1 to the last byte changes the tag, so GCM verification fails and the exception
        // escapes decrypt instead of text coming back.
        sealed[sealed.size - 1] = (sealed[sealed.size - 1] + 1).toByte()
        assertThrows(AEADBadTagException::class.java) {
            KeyedAesGcmDecryptor.decrypt(Base64.encodeToString(sealed, Base64.NO_WRAP))
        }
    }

    /** Runs the fetch off the main thread (the service answers through the main looper): its failure or null. */
    private fun fetchOffMain(): Throwable? {
        var failure: Throwable? = null
        // Any throwable is caught on the worker and handed back, so the caller can compare it by
        // type.
        val worker = thread {
            try {
                AdvertisingIdFetcher.fetchAdvertisingInfo(app)
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Joining 20 ms at a time while idling the main looper lets the bind answer run; a plain
        // join would hold the main thread and keep that answer from being delivered.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            worker.join(20)
        }
        return failure
    }
}
