/*
 * Lazily created singleton that makes sure an RSA key pair under the alias "crypto" exists in the
 * Android KeyStore. ensureCryptoKey first looks the alias up, and a lookup error only counts as a
 * missing key. If no key is found it creates one, using the older or the newer key spec API
 * depending on the SDK level. Any failure is logged and returned as false instead of being thrown.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
    private static KeyStoreHelper instance;

    /**
     * The instance is created on the first call, and both checks run under the class lock, so
     * concurrent first calls share a single instance.
     */
    public static synchronized KeyStoreHelper getInstance() {
        KeyStoreHelper keyStoreHelper;
        synchronized (KeyStoreHelper.class) {
            if (instance == null) {
                instance = new KeyStoreHelper();
            }
            keyStoreHelper = instance;
        }
        return keyStoreHelper;
    }

    private KeyStoreHelper() {

    }

    /**
     * Returns true when the key already exists or has just been generated, and false only when
     * generation throws.
     */
    public boolean ensureCryptoKey(Context context) {
        boolean hasKey = false;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // On API 28 and later the private key is read through getKey; older levels check that
            // the entry is a PrivateKeyEntry.
            if (Build.VERSION.SDK_INT >= 28) {
                hasKey = keyStore.getKey("crypto", null) instanceof PrivateKey;
            } else {
                hasKey = keyStore.getEntry("crypto", null) instanceof KeyStore.PrivateKeyEntry;
            }
        } catch (Exception e) {
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
        }
        if (hasKey) {
            return true;
        }
        Calendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        // Calendar field 1 is YEAR, so the certificate is valid from now for 100 years.
        endDate.add(1, 100);
        boolean success = false;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Below API 23 only KeyPairGeneratorSpec exists, so the older builder sets the same
            // alias, subject, serial and validity.
            if (Build.VERSION.SDK_INT < 23) {
                generator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("crypto").setSubject(new X500Principal("CN=crypto")).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(startDate.getTime()).setEndDate(endDate.getTime()).build());
            } else {
                // Purpose 3 combines encrypt and decrypt, and PKCS1 padding matches RSA encryption
                // with this key.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("crypto", 3).setCertificateSubject(new X500Principal("CN=crypto")).setEncryptionPaddings("PKCS1Padding");
                builder.setCertificateSerialNumber(BigInteger.valueOf(1337)).setCertificateNotBefore(startDate.getTime()).setCertificateNotAfter(endDate.getTime());
                generator.initialize(builder.build());
            }
            generator.generateKeyPair();
            return true;
        } catch (Exception e) {
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
            return success;
        }
    }
}
