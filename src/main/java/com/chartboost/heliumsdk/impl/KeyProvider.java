package com.chartboost.heliumsdk.impl;

/** The key AesGcmDecryptor decrypts with: the first of the placeholder keys KeyedAesGcmDecryptor names. */
public final class KeyProvider {
    private static final String KEY = "AES_KEY_PLACEHOLDER_1";

    public static String getKey() {
        return KEY;
    }
}
