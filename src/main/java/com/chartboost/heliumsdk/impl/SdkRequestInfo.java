/*
 * Prepares pieces of an HTTP request with OkHttp: a JSON object of app, locale, display, OS,
 * device, connectivity, time and stored-settings values, a form body carrying one field, and
 * headers holding a timestamp and a digest. Every key and fixed value comes from static strings
 * resolved once through StringFog.decrypt when the class loads. The three methods share no state
 * beyond those strings, so they can be called in any order.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

public class SdkRequestInfo {
    private static final String bundleIdKey = StringFog.decrypt("");
    private static final String sdkVersionKey = StringFog.decrypt("");
    private static final String osVersionKey = StringFog.decrypt("");
    private static final String languageKey = StringFog.decrypt("");
    private static final String countryKey = StringFog.decrypt("");
    private static final String keyFieldA = StringFog.decrypt("");
    private static final String keyFieldB = StringFog.decrypt("");
    private static final String keyFieldC = StringFog.decrypt("");
    private static final String deviceModelKey = StringFog.decrypt("");
    private static final String keyFieldD = StringFog.decrypt("");
    private static final String keyFieldE = StringFog.decrypt("");
    private static final String packageNameKey = StringFog.decrypt("");
    private static final String versionNameKey = StringFog.decrypt("");
    private static final String versionCodeKey = StringFog.decrypt("");
    private static final String densityDpiKey = StringFog.decrypt("");
    private static final String widthPixelsKey = StringFog.decrypt("");
    private static final String heightPixelsKey = StringFog.decrypt("");
    private static final String keyFieldF = StringFog.decrypt("");
    private static final String keyFieldG = StringFog.decrypt("");
    private static final String keyFieldH = StringFog.decrypt("");
    private static final String keyFieldI = StringFog.decrypt("");
    private static final String keyFieldJ = StringFog.decrypt("");
    private static final String keyFieldK = StringFog.decrypt("");
    private static final String keyFieldL = StringFog.decrypt("");
    /**
     * Sent as the signature header when signing is switched off.
     */
    private static String fallbackSignature = StringFog.decrypt("");
    /**
     * Placed before, between and after the payload and timestamp in the signed string.
     */
    private static String signingSalt = StringFog.decrypt("");
    /**
     * Sent in the device info under sdkVersionKey.
     */
    private static String sdkBundleValue = StringFog.decrypt("");

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject jSONObject = new JSONObject();
        // One try spans every put, so the first exception, such as the package lookup failing or a
        // JSON error, ends filling and the keys reached so far are returned; the method never
        // returns null.
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            jSONObject.put(packageNameKey, packageName);
            Locale locale = resources.getConfiguration().locale;
            jSONObject.put(languageKey, locale.getLanguage());
            jSONObject.put(countryKey, locale.getCountry());
            jSONObject.put(densityDpiKey, displayMetrics.densityDpi);
            jSONObject.put(widthPixelsKey, displayMetrics.widthPixels);
            jSONObject.put(heightPixelsKey, displayMetrics.heightPixels);
            jSONObject.put(versionNameKey, packageInfo.versionName);
            jSONObject.put(versionCodeKey, packageInfo.versionCode);
            String str = osVersionKey;
            String str2 = Build.VERSION.RELEASE;
            // TextUtils.isEmpty is also true for null, and org.json drops a key whose put value is
            // null, so this keeps the key present with an empty value.
            if (TextUtils.isEmpty(str2)) {
                str2 = "";
            }
            jSONObject.put(str, str2);
            jSONObject.put(sdkVersionKey, sdkBundleValue);
            String str3 = deviceModelKey;
            String str4 = Build.MODEL;
            if (TextUtils.isEmpty(str4)) {
                str4 = "";
            }
            jSONObject.put(str3, str4);
            jSONObject.put(keyFieldD, ConnectivityHelper.getDeviceId(context));
            jSONObject.put(keyFieldE, ConnectivityHelper.getAndroidId(context));
            jSONObject.put(keyFieldI, PackageUtils.isUpdated(context, packageInfo));
            jSONObject.put(keyFieldH, NetworkUtils2.getConnectionType(context));
            jSONObject.put(keyFieldF, ActivityDays.getHourOfDay(context, System.currentTimeMillis()));
            jSONObject.put(keyFieldG, ActivityDays.getDayOfWeek(context, System.currentTimeMillis()));
            jSONObject.put(bundleIdKey, JsonConfigLoader.getIntValueAlt(context));
            // Settings-backed values come last, so a failure there still leaves the app and device
            // fields in place.
            SettingsStore settingsStore = SettingsStore.getInstance(context);
            jSONObject.put(keyFieldA, settingsStore.getAnchorId());
            jSONObject.put(keyFieldB, settingsStore.getCustomEndpoint());
            jSONObject.put(keyFieldC, settingsStore.resolveFallbackEndpoint());
            jSONObject.put(keyFieldJ, settingsStore.resolveUserId());
            jSONObject.put(keyFieldK, settingsStore.buildDeviceToken());
            ConfigStore2.Companion companion = ConfigStore2.Companion;
            jSONObject.put(keyFieldL, ConfigStore2.Companion.getInstance().getConfigValue(context, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public static RequestBody buildFormBody(String str) {
        // A single entry, so the body has exactly one form field whose value is str.
        HashMap hashMap = new HashMap<>();
        hashMap.put(StringFog.decrypt(""), str);
        FormBody.Builder builder = new FormBody.Builder();
        for (String str2 : (Set<String>) hashMap.keySet()) {
            builder.add(str2, (String) hashMap.get(str2));
        }
        return builder.build();
    }

    public static Headers buildSignedHeaders(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = fallbackSignature;
        if (z) {
            // The same timestamp goes into the digest and into a header, so the digest can be
            // recomputed from the header value, str and the salt: for str "abc" and time 1000 the
            // input is salt+"abc"+salt+"1000"+salt. getBytes uses the platform default charset.
            str2 = HexDigests.digestHex((signingSalt + str + signingSalt + currentTimeMillis + signingSalt).getBytes());
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // Three header entries: a fixed pair, the millisecond timestamp, and the signature or
        // fallback value.
        hashMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        hashMap.put(StringFog.decrypt(""), String.valueOf(currentTimeMillis));
        hashMap.put(StringFog.decrypt(""), str2);
        return Headers.of(hashMap);
    }
}
