/*
 * Builds one multi-section text report from the app's JSON config, device details, manifest
 * meta-data and version strings, then hands the finished text to Logger7.logLong under reportTag
 * in a single call. collectReport is the entry point: it creates one StringBuilder and threads it
 * through the appenders in a fixed order, so sections appear in call order. appendSection,
 * appendValues and appendIndented format every line the same way, each argument followed by a
 * space and the line ended with CRLF, and differ only in their prefix. resolveValue turns a lookup
 * key into a version string and catches getter failures, so one failing getter does not abort the
 * report. No state is kept between calls: config and package data are fetched again on every
 * report.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;
import com.texad.android.TexSdk;

import org.json.JSONObject;

public class SdkInfoReporter {

    /**
     * Log tag used for the whole report, computed once when the class is loaded.
     */
    public static final String reportTag = StringFog.decrypt("");

    /**
     * Calls JsonConfigLoader.getDefaultJson and reads three top-level strings with optString,
     * which yields an empty string for an absent key, so a missing setting still prints its label
     * with a blank value; the package name from the Context is written as the third of the four
     * lines.
     */
    private static void appendConfigInfo(Context context, StringBuilder report) {
        JSONObject jsonConfig = JsonConfigLoader.getDefaultJson(context);
        String chartboostAppId = jsonConfig.optString(StringFog.decrypt(""));
        String chartboostAppSignature = jsonConfig.optString(StringFog.decrypt(""));
        String fyberAppId = jsonConfig.optString(StringFog.decrypt(""));

        appendIndented(report, StringFog.decrypt(""), chartboostAppId);
        appendIndented( report, StringFog.decrypt(""), chartboostAppSignature);
        appendIndented( report, StringFog.decrypt(""), context.getPackageName());
        appendIndented( report, StringFog.decrypt(""), fyberAppId);
    }

    /**
     * Reads two strings from a nested config object, then writes nine DeviceInfo4 details, each as
     * its own indented line in the fixed first-to-ninth order.
     */
    private static void appendDeviceInfo(Context context, StringBuilder report) {
        JSONObject jsonConfig = JsonConfigLoader.getDefaultJson(context);
        JSONObject jsonDeviceCfg = jsonConfig.optJSONObject(StringFog.decrypt(""));
        String googleAppId = jsonDeviceCfg.optString(StringFog.decrypt(""));
        String googleAdId = jsonDeviceCfg.optString(StringFog.decrypt(""));

        appendIndented( report, StringFog.decrypt(""), googleAppId);
        appendIndented( report, StringFog.decrypt(""), googleAdId);
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getFirstDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getSecondDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getThirdDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getFourthDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getFifthDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getSixthDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getSeventhDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getEighthDetail(context));
        appendIndented( report, StringFog.decrypt(""), DeviceInfo4.INSTANCE.getNinthDetail(context));
    }

    /**
     * Order matters here: header, then subheading plus config lines, subheading plus device lines,
     * subheading plus meta-data lines, then a closing section, all before the summary.
     */
    public static void collectReport(Context context) {
        StringBuilder report = new StringBuilder();
        // Three leading newlines set the report apart from whatever was logged just before it.
        report.append("\n\n\n");
        appendSection( report, StringFog.decrypt(""));
        appendValues( report, StringFog.decrypt(""));
        appendConfigInfo(context, report);
        appendValues( report, StringFog.decrypt(""));
        appendDeviceInfo(context, report);
        appendValues( report, StringFog.decrypt(""));
        appendMetaData(context, report);
        appendSection( report, StringFog.decrypt(""));

        // The summary goes into the same builder after the closing section, so it reaches the log
        // in the same single logLong call.
        appendSummary(report);

        // The report is logged once, after it is fully built, so it is never emitted partially.
        Logger7.logLong(reportTag, report.toString());
    }

    private static void appendPlaceholder(Context context, StringBuilder report) {
    }

    /**
     * Adds a second framed block whose first labelled value is written with appendValues and the
     * rest with appendIndented, so only the first line lacks the tab prefix.
     */
    private static void appendSummary(StringBuilder report) {
        report.append("\n\n\n");
        appendSection( report, StringFog.decrypt(""));
        appendValues( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));

        appendValues( report, StringFog.decrypt(""));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        // resolveValue returns null for its reflected-version keys when nothing is found;
        // StringBuilder.append(Object) would print a null as the text "null", so the line is
        // skipped entirely instead.
        if(resolveValue(StringFog.decrypt("")) != null) {
            appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        }
        if(resolveValue(StringFog.decrypt("")) != null) {
            appendIndented(report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        }
        appendIndented( report, StringFog.decrypt(""), resolveValue(StringFog.decrypt("")));
        // The last summary line comes from AppState's current snapshot rather than from
        // resolveValue.
        appendIndented( report, StringFog.decrypt(""), AppState.INSTANCE.getSnapshot().getSummary());
        appendSection( report, StringFog.decrypt(""));
    }

    /**
     * Frames the values between two copies of the same marker string after a blank line; for
     * example appendSection(sb, "A") writes " \r\n\r\n", the marker, " A ", the marker again, then
     * "\r\n". With no values only the two markers appear, and a null builder writes nothing.
     */
    private static void appendSection(StringBuilder report, Object... values){
        if (report == null) {
            return;
        }

        report.append(" \r\n");
        report.append("\r\n");
        report.append(StringFog.decrypt(""));
        report.append(" ");
        for(Object value : values) {
            report.append(value);
            report.append(" ");
        }
        report.append(StringFog.decrypt(""));
        report.append("\r\n");
    }

    /**
     * Opens with a bare "\n", not CRLF, so the line stands apart from the indented lines above it;
     * appendValues(sb, "x", 1) writes "\nx 1 \r\n", keeping a trailing space after the last value.
     */
    private static void appendValues(StringBuilder report, Object... values){
        if (report == null) {
            return;
        }

        report.append("\n");
        for(Object value : values) {
            report.append(value);
            report.append(" ");
        }
        report.append("\r\n");
    }

    /**
     * Tab prefix marks detail lines under a heading; appendIndented(sb, "k", "v") writes "\tk v
     * \r\n".
     */
    private static void appendIndented(StringBuilder report, Object... values){
        if (report == null) {
            return;
        }

        report.append("\t");
        for(Object value : values) {
            report.append(value);
            report.append(" ");
        }
        report.append("\r\n");
    }

    /**
     * Reads the application's manifest meta-data through PackageManager with GET_META_DATA; when
     * the manifest declares none the Bundle is null and nothing is written.
     */
    private static void appendMetaData(Context context, StringBuilder report) {
        try{
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if(metaData != null) {
                for(String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    // Each entry is written as key, a separator string and the value's text, all
                    // on one tab-indented line.
                    appendIndented(report, key, StringFog.decrypt(""), value.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failures are printed and swallowed, so the rest of the report is still built and
            // logged without the meta-data lines.
            e.printStackTrace();
        }  catch (Exception e){
            e.printStackTrace();
        }
    }

    // Maps a lookup key to its version getter; failing getters yield a placeholder.
    private static String resolveValue(String key) {
        String fallback = StringFog.decrypt("");
        int index;
        // Two-stage lookup: the hashCode switch narrows the key to one candidate, and equals
        // confirms it, because different strings can share a hash; a candidate that fails equals,
        // or an unknown hash, sets index to -1.
        switch (key.hashCode()) {
            case -2101398755:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1984684559:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1911674237:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -1843522813:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -1793202391:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -1721428911:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -1473611626:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -1183962098:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1164953351:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case -1039971861:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -833135126:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -513187163:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -211807062:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 63116253:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 68348604:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 81880917:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 82545010:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 561774310:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 1244347991:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1550256801:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1998032809:
                if (key.equals(StringFog.decrypt(""))) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Maps the confirmed index to its getter; index -1 reaches default and returns fallback.
        switch (index) {
            case 0:
                // Catching Throwable rather than Exception also keeps Errors such as
                // NoClassDefFoundError from leaving the method, returning the placeholder string
                // instead.
                try {
                    return SdkVersions.getAppLovinVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 1:
                try {
                    return VersionSource.INSTANCE.getCurrent().getVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 2:
                try {
                    return SdkVersions.getUnityAdsVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 3:
                try {
                    return SdkVersions.getChartboostVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 4:
                try {
                    return SdkVersions.getPangleVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 5:
                try {
                    return SdkVersions.getBigoVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 6:
                try {
                    return SdkVersions.getFyberVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 7:
                try {
                    return SdkVersions.getIronSourceVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 8:
                try {
                    return SdkVersions.getInMobiVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 9:
                try {
                    return SdkVersions.getHyBidVersion();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 10:
                try {
                    return SdkVersions.getFallbackVersionA();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 11:
                try {
                    return SdkVersions.getFallbackVersionB();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 12:
                try {
                    return SdkVersions.getFallbackVersionC();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 13:
                try {
                    return SdkVersions.getFallbackVersionD();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 14:
                try {
                    return SdkVersions.getFallbackVersionE();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 15:
                try {
                    return SdkVersions.getFallbackVersionF();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 16:
                // A null from the getter is returned as null so appendSummary can skip the line; a
                // throw inside the try breaks out of the switch and reaches the final return null.
                if (SdkVersions.getReflectedVersion() == null) {
                    return null;
                }
                try {
                    return SdkVersions.getReflectedVersion();
                } catch (Throwable t) {
                    break;
                }
            case 17:
                if (SdkVersions.getReflectedVersion2() == null) {
                    return null;
                }
                try {
                    return SdkVersions.getReflectedVersion2();
                } catch (Throwable t) {
                    break;
                }
            case 18:
                try {
                    return SdkVersions.getFallbackVersionG();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 19:
                try {
                    return SdkVersions.getFallbackVersionH();
                } catch (Throwable t) {
                    return StringFog.decrypt("");
                }
            case 20:
                // The version name is read only when initSdk() returns true; otherwise the
                // placeholder string is returned.
                return TexAdapter.InstanceHolder.initSdk() ? TexSdk.getVersionName() : StringFog.decrypt("");
            default:
                return fallback;
        }
        // Reached only through the break in cases 16 and 17, so those keys give null on failure
        // instead of a placeholder.
        return null;
    }

    /**
     * Holds 27 public string constants, each computed once when ReportKeys is first loaded.
     */
    public static class ReportKeys {
        public static final String key01 = StringFog.decrypt("");
        public static final String key02 = StringFog.decrypt("");
        public static final String key03 = StringFog.decrypt("");
        public static final String key04 = StringFog.decrypt("");
        public static final String key05 = StringFog.decrypt("");
        public static final String key06 = StringFog.decrypt("");
        public static final String key07 = StringFog.decrypt("");
        public static final String key08 = StringFog.decrypt("");
        public static final String key09 = StringFog.decrypt("");
        public static final String key10 = StringFog.decrypt("");
        public static final String key11 = StringFog.decrypt("");
        public static final String key12 = StringFog.decrypt("");
        public static final String key13 = StringFog.decrypt("");
        public static final String key14 = StringFog.decrypt("");
        public static final String key15 = StringFog.decrypt("");
        public static final String key16 = StringFog.decrypt("");
        public static final String key17 = StringFog.decrypt("");
        public static final String key18 = StringFog.decrypt("");
        public static final String key19 = StringFog.decrypt("");
        public static final String key20 = StringFog.decrypt("");
        public static final String key21 = StringFog.decrypt("");
        public static final String key22 = StringFog.decrypt("");
        public static final String key23 = StringFog.decrypt("");
        public static final String key24 = StringFog.decrypt("");
        public static final String key25 = StringFog.decrypt("");
        public static final String key26 = StringFog.decrypt("");
        public static final String key27 = StringFog.decrypt("");
    }
}
