/*
 * Decodes a Base64 string to bytes with Android's Base64, using the NO_WRAP flag.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Base64;

public class Base64Decoder2 {
    public byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}
