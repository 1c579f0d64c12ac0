// Stand-in for the Adjust attribution SDK, which no registry serves: SessionInfoCollector asks it for
// the Amazon advertising id, which Fire OS keeps in the secure settings (null on other devices); the
// events tracked are kept (nothing is sent). onCreate keeps the config and gives the device an adid;
// onResume/onPause keep whether the app is in front.
package com.adjust.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private static AdjustConfig config;
    private static String adid;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** The device's Adjust id, once the SDK was started (null before). */
    public static String getAdid() {
        return adid;
    }

    public static AdjustConfig getConfig() {
        return config;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return trackedEvents;
    }

    public static String getAmazonAdId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }

    // Ad revenues tracked are kept (nothing is sent).
    private static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenues.add(adRevenue);
    }

    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        return trackedAdRevenues;
    }
}
