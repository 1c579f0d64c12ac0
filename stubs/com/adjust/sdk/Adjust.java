// Stand-in for the Adjust attribution SDK, which no registry serves: SessionInfoCollector asks it for
// the Amazon advertising id, which Fire OS keeps in the secure settings (null on other devices); the
// events tracked are kept (nothing is sent).
package com.adjust.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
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
