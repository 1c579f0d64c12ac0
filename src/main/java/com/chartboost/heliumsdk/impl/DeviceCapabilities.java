/*
 * Holds device and OS facts that are computed once when the class loads, such as the platform API
 * level and whether the release string matches fixed values, alongside a set of boolean switches.
 * It also offers helpers that read the current locale and its language code. The static
 * initializer fills these fields from Build.VERSION, so every reader sees the same values for the
 * life of the process.
 */
package com.chartboost.heliumsdk.impl;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import okhttp3.internal.connection.StringFog;

public class DeviceCapabilities {
    public static final boolean featureFlag01 = true;
    public static final boolean featureFlag02 = true;
    public static final boolean featureFlag03 = true;
    public static final boolean featureFlag04 = true;
    public static final boolean featureFlag05 = true;
    public static final boolean isApi22Plus;
    public static final boolean featureFlag06 = true;
    /**
     * Unlike the constant flags, this flag and the other non-final flags can be reassigned at run
     * time by any code that can see the class.
     */
    public static boolean featureFlag07 = true;
    public static boolean featureFlag08 = true;
    public static boolean featureFlag09 = true;
    public static boolean isReleaseMatchA;
    public static final boolean featureFlag10 = true;
    public static boolean featureFlag11 = false;
    public static final int sdkVersion;
    public static final boolean featureFlag12 = true;
    public static final boolean featureFlag13 = true;
    public static final boolean featureFlag14 = true;
    public static final boolean featureFlag15 = true;
    public static final boolean featureFlag16 = true;
    public static final boolean featureFlag17 = true;
    public static final boolean featureFlag18 = true;
    public static final boolean isReleaseMatchB;
    public static final boolean featureFlag19 = true;
    public static final boolean featureFlag20 = true;
    public static final boolean featureFlag21 = true;
    public static final boolean featureFlag22 = true;
    public static final boolean featureFlag23 = true;
    public static final boolean isApi22PlusFlag;
    public static final boolean isApi23Plus;
    public static final boolean isApi23;
    public static boolean featureFlag24 = false;
    public static boolean featureFlag25 = false;
    public static boolean featureFlag26 = false;
    public static boolean featureFlag27 = false;
    public static boolean featureFlag28 = false;
    public static boolean featureFlag29 = false;

    /**
     * On API 24 and later this reads the first entry of the system configuration's locale list.
     * Older versions expose only the single JVM default locale.
     */
    public static Locale getLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static String getLanguageCode() {
        String language = null;

        // Any exception while reading the locale is printed and swallowed, which leaves language
        // null so the fallback below applies.
        try {
            language = getLocale().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty language falls back to a fixed string. Otherwise the code is lowercased
        // using the default locale's rules, so "EN" becomes "en".
        return TextUtils.isEmpty(language) ? StringFog.decrypt("") : language.toLowerCase();
    }

    static {
        // SDK_INT is read once and reused, so sdkVersion and all the API-level flags agree. On API
        // 23, isApi22Plus, isApi22PlusFlag, isApi23Plus and isApi23 are all true; on API 24,
        // isApi23 is false.
        int sdk = Build.VERSION.SDK_INT;
        isApi22Plus = sdk >= 22;
        String release = Build.VERSION.RELEASE;
        // equals is exact and case-sensitive, so only an identical release string sets this flag.
        isReleaseMatchA = release.equals(StringFog.decrypt(""));
        sdkVersion = sdk;
        isReleaseMatchB = release.equals(StringFog.decrypt(""));
        isApi22PlusFlag = sdkVersion >= 22;
        isApi23Plus = sdkVersion >= 23;
        isApi23 = sdkVersion == 23;
    }
}
