/*
 * Tests the ANR watchdog thread and the AES cipher under Robolectric. Each watchdog test starts
 * the thread with a threshold of 100, waits on a latch released by its listener, and interrupts
 * the thread in a finally block. One of those tests runs with Debug shadowed so that it reports an
 * attached debugger. The cipher test decrypts AesCipher2's output with javax.crypto, using the
 * same key and a fixed IV.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.os.Debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Athena's watchdog and cipher. */
@RunWith(RobolectricTestRunner.class)
public class AthenaRuntimeTest {

    @Test
    public void anrWatchdogReportsAMissedTick() throws Exception {
        // The test holds the main looper: the watchdog's tick posted there is never run.
        CountDownLatch reported = new CountDownLatch(1);
        // Holds the reported error so that its duration can be checked after the wait ends.
        AtomicReference<AnrError> error = new AtomicReference<>();
        AnrWatchdog watchdog = new AnrWatchdog(100).setListener(e -> {
            error.set(e);
            reported.countDown();
        });
        watchdog.start();
        try {
            assertTrue(reported.await(5, TimeUnit.SECONDS));
        } finally {
            // The interrupt runs even when the await assertion fails, so the thread does not
            // outlive the test.
            watchdog.interrupt();
        }
        // The reported duration is at least the threshold of 100 passed to the constructor.
        assertTrue(error.get().duration >= 100);
    }

    @Implements(Debug.class)
    public static class AttachedDebugger {
        @Implementation
        protected static boolean isDebuggerConnected() {
            return true;
        }
    }

    @Test
    @Config(shadows = AttachedDebugger.class)
    public void anrWatchdogSkipsTheReportWhileADebuggerIsAttached() throws Exception {
        CountDownLatch reported = new CountDownLatch(1);
        AnrWatchdog watchdog = new AnrWatchdog(100).setListener(e -> reported.countDown());
        watchdog.start();
        try {
            // With the debugger shadowed as attached, no report may arrive within one second.
            assertFalse(reported.await(1, TimeUnit.SECONDS));
        } finally {
            watchdog.interrupt();
        }
    }

    @Test
    public void aesCipherEncryptsWhatJavaxDecrypts() throws Exception {
        // A 16-byte key selects AES-128.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

        byte[] encrypted = new AesCipher2(key).encrypt("athena event");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Decryption with CBC, PKCS5 padding and this fixed IV succeeds only if AesCipher2 used
        // the same mode, padding and IV.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec("abcdefghijk1mnop".getBytes(StandardCharsets.UTF_8)));
        assertEquals("athena event", new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8));
    }
}
