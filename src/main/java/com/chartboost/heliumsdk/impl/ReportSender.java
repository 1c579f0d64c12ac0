/*
 * Sends report events through the instance that SdkManager2.peekInstance returns: each method
 * creates a typed event, adds named string or number values, and calls send(). Key names and the
 * event type come from StringFog.decrypt. ReportKeys and ReportTag hold static strings that are
 * filled once, when each nested class is first initialized. reportEvent uses ReportTag.tag as its
 * event type, while the other two methods decrypt their event type inline.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import okhttp3.internal.connection.StringFog;

/**
 * Builds and sends report events.
 */
public final class ReportSender {

    /**
     * Seven static key strings, assigned at the end of the static initializer; they stay null
     * until this class is first initialized.
     */
    public static final class ReportKeys {
        public static String keyOne;
        public static String keyTwo;
        public static String keyThree;
        public static String keyFour;
        public static String keyFive;
        public static String keySix;
        public static String keySeven;
        static {
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            // Only the results assigned here are kept; the decrypt calls above run for their side
            // effects alone.
            keyOne = StringFog.decrypt("");
            keyTwo = StringFog.decrypt("");
            keyThree = StringFog.decrypt("");
            keyFour = StringFog.decrypt("");
            keyFive = StringFog.decrypt("");
            keySix = StringFog.decrypt("");
            keySeven = StringFog.decrypt("");
        }
    }


    /**
     * Holds the event type string that reportEvent uses; it is set once by the static block below.
     */
    public static final class ReportTag {
        public static String tag;

        static {
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            StringFog.decrypt("");
            tag = StringFog.decrypt("");
        }
    }


    /**
     * Sends an event carrying six string values.
     */
    public static void reportDetails(String source, String spid,
                                     String category, String label, String code, String message) {
        // Each of the six arguments is added as a string under its own key, in order, and then the
        // event is sent.
        SdkManager2.peekInstance().createTypedEvent512(StringFog.decrypt(""))
                .putString(StringFog.decrypt(""), source)
                .putString(StringFog.decrypt(""), spid)
                .putString(StringFog.decrypt(""), category)
                .putString(StringFog.decrypt(""), label)
                .putString(StringFog.decrypt(""), code)
                .putString(StringFog.decrypt(""), message)
                .send();
    }

    /**
     * Sends an event with seven string values and a number; the type is added only when not empty.
     */
    public static void reportWithDuration(String errorcode, String message,
                                          String placement, String adType, String cp, String srvTimes,
                                          String duration, String type, long startTime) {

        // The event is built between disable() and enable(), and the type value is added only
        // after the fixed values.
        final ActivityCallback builder = SdkManager2.peekInstance()
                .createTypedEvent512(StringFog.decrypt(""))
                .disable().putString(StringFog.decrypt(""), errorcode)
                .putString(StringFog.decrypt(""), message)
                .putString(StringFog.decrypt(""), placement)
                .putString(StringFog.decrypt(""), adType)
                .putString(StringFog.decrypt(""), cp)
                .putString(StringFog.decrypt(""), srvTimes)
                .putString(StringFog.decrypt(""), duration)
                .putNumber(StringFog.decrypt(""), startTime);

        // TextUtils.isEmpty treats both null and "" as empty, so in those cases the event carries
        // no type value.
        if (!TextUtils.isEmpty(type)) {
            builder.putString(StringFog.decrypt(""), type);
        }
        builder.enable()
                .send();
    }

    /**
     * Sends a tagged event with two numbers and a code.
     */
    public static void reportEvent(int unitCode, String code, int position) {
        // Reading ReportTag.tag here triggers that class's static initializer on first use;
        // unitCode and position are sent as numbers and code as a string.
        SdkManager2.peekInstance().createTypedEvent512(ReportTag.tag)
                .putNumber(StringFog.decrypt(""), unitCode)
                .putNumber(StringFog.decrypt(""), position)
                .putString(StringFog.decrypt(""), code)
                .send();
    }


}
