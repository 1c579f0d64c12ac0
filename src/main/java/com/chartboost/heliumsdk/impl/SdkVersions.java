/*
 * Collects version strings of the ad SDKs linked into the app. Most getters read a version from
 * the SDK's own API inside a try block and fall back to a StringFog.decrypt value on any
 * Throwable, so a library absent at runtime, which raises NoClassDefFoundError, yields that
 * fallback instead of a crash. The two reflective getters look up a class and a no-argument method
 * by decrypted names and return null on failure. The lettered fallback getters return a decrypted
 * constant either way.
 */
package com.chartboost.heliumsdk.impl;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.cache.StringFog;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.unity3d.ads.UnityAds;

import net.pubnative.lite.sdk.HyBid;

import sg.bigo.ads.BigoAdSdk;

public class SdkVersions {

    public static String getAppLovinVersion() {
        // Catching Throwable rather than Exception is what covers linkage errors from an absent
        // library.
        try {
            return AppLovinSdk.VERSION;
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getUnityAdsVersion() {
        try {
            return UnityAds.getVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getChartboostVersion() {
        try {
            return Chartboost.getSDKVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getPangleVersion() {
        try {
            return PAGSdk.getSDKVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getBigoVersion() {
        try {
            return BigoAdSdk.getSDKVersionName();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFyberVersion() {
        try {
            return InneractiveAdManager.getVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    // 未接入的，通过反射获取版本号
    public static String getReflectedVersion(){
        // sdkVersion stays null when the class or method can't be found or the call fails, so
        // callers must handle null here, unlike with the direct getters.
        String sdkVersion = null;
        Class clazz;
        try {
            clazz = Class.forName(StringFog.decrypt(""));
            // invoke receives the Class object as its target, which is ignored for a static
            // method; a non-static method throws here and leaves the result null.
            sdkVersion = clazz.getDeclaredMethod(StringFog.decrypt("")).invoke(clazz).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    // 未接入的，通过反射获取版本号
    public static String getReflectedVersion2(){
        // Same lookup as getReflectedVersion with its own decrypted class and method names;
        // failures print a stack trace and give null.
        String sdkVersion = null;
        Class clazz;
        try {
            clazz = Class.forName(StringFog.decrypt(""));
            sdkVersion = clazz.getDeclaredMethod(StringFog.decrypt("")).invoke(clazz).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * Same pattern as the other direct getters: on any Throwable the decrypted fallback is
     * returned.
     */
    public static String getIronSourceVersion() {
        try {
            return IronSourceUtils.getSDKVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getInMobiVersion() {
        try {
            return InMobiSdk.getVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getHyBidVersion() {
        try {
            return HyBid.getHyBidVersion();
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    /**
     * Both the try body and the fallback return decrypted constants, so the catch only matters if
     * decrypt itself throws.
     */
    public static String getFallbackVersionA() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionB() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionC() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionD() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionE() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionF() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    public static String getFallbackVersionG() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

    /**
     * Last of the lettered getters; like the others it performs no SDK lookup.
     */
    public static String getFallbackVersionH() {
        try {
            return StringFog.decrypt("");
        } catch (Throwable ignored) {
        }
        return StringFog.decrypt("");
    }

}
