package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Base64;

/** Athena's device switches and key encoding. */
public final class AthenaUtils {
    private AthenaUtils() {
    }

    /** A boolean system property (as set with setprop), or the default when it is not set. */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
