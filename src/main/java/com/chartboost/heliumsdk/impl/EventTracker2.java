/*
 * Reports a tracking event once IdFetcher hands back an identifier. sendEvent builds an event
 * tagged with the stored device ID, adds the source, the fetched ID and a capped elapsed time, and
 * sends it. It then repeats the source and ID to AppsFlyer and to Adjust, each only when that
 * integration is enabled.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import okhttp3.internal.connection.StringFog;

public final class EventTracker2 {
    private static ActivityCallback buildEvent(String type) {
        // Every event built here carries the device ID read from the settings store, which is
        // keyed by the attribution state's context.
        return SdkManager2.peekInstance().createTypedEvent113(type).put(StringFog.decrypt(""), SettingsStore.getInstance(AttributionState.getInstance().getContext()).getDeviceId());
    }

    public static void trackInstallEvent(Context context, String source) {
        IdFetcher.fetch(context, (oldId) -> {
            sendEvent(source, context, oldId);
        });
    }

    private static void sendEvent(String source, Context context, String oldId) {
        // elapsed time since start, capped at one hour
        long ageMillis = Math.min(Math.abs(System.currentTimeMillis() - AttributionState.getInstance().getStartTime()), 3600000L);
        buildEvent(StringFog.decrypt("")).put(StringFog.decrypt(""), source).put(StringFog.decrypt(""), oldId).putNumber(StringFog.decrypt(""), ageMillis).send();
        if (AttributionState.isAppsFlyerEnabled()) {
            Map args = new HashMap<>();
            args.put(StringFog.decrypt(""), source);
            args.put(StringFog.decrypt(""), oldId);
            AppsFlyerLib.getInstance().logEvent(context, StringFog.decrypt(""), args);
        }

        if (AttributionState.isAdjustEnabled()) {
            String adjustInstallToken = AdjustAttributionHandler.getInstance().getSecondaryToken();
            // The Adjust event is sent only when a non-empty token is configured, because an
            // AdjustEvent is built from that token.
            if (!TextUtils.isEmpty(adjustInstallToken)) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustInstallToken);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), source);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), oldId);
                Adjust.trackEvent(adjustEvent);
            }
        }

    }
}
