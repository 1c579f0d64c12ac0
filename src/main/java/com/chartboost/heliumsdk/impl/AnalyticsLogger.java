/*
 * Builds a Bundle of event parameters, either from a ProductInfo or from a value and currency, and
 * sends the same Bundle to several sinks. Each call first logs to the analytics object held by
 * AnalyticsTracker and then sends a typed backend event through SdkManager2. Click and value
 * events also forward a converted copy to the AdjustTracker singleton. Every public method makes a
 * fresh Bundle, so calls share no state.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.AdjustEvent;
import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public class AnalyticsLogger {

    public static final void logImpression(ProductInfo info) {
        Bundle bundle = new Bundle();
        bundle.putDouble(StringFog.decrypt(""), info.price);
        bundle.putString(StringFog.decrypt(""), info.url);
        bundle.putString(StringFog.decrypt(""), info.name);
        bundle.putString(StringFog.decrypt(""),
            info.category);
        // TextUtils.isEmpty is true for both null and "", so in either case the key is left out
        // and impression bundles may lack it.
        if (!TextUtils.isEmpty(info.type)) {
            bundle.putString(StringFog.decrypt(""), info.type);
        }
        logToFirebase(StringFog.decrypt(""), bundle);
        sendToBackend(StringFog.decrypt(""), bundle);
    }

    public static final void logClick(ProductInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(""), info.value);
        bundle.putString(StringFog.decrypt(""), info.name);
        bundle.putString(StringFog.decrypt(""),
            info.category);
        bundle.putString(StringFog.decrypt(""), info.label);
        bundle.putString(StringFog.decrypt(""), info.url);
        bundle.putDouble(StringFog.decrypt(""), info.price);
        logToFirebase(StringFog.decrypt(""), bundle);
        sendToBackend(StringFog.decrypt(""), bundle);
        // The Adjust conversion runs after the other two sinks and reads the same Bundle, so all
        // three receive identical parameters.
        AdjustTracker adjustTracker = AdjustTracker.INSTANCE;
        adjustTracker.sendEvent(adjustTracker.convertToParams(bundle));
    }

    /**
     * The backend gets the whole Bundle flattened by Bundle.toString() into one default string,
     * not as separate keys.
     */
    private static void sendToBackend(String eventName, Bundle params) {
        SdkManager2.peekInstance()
            .createTypedEvent113(eventName)
            .putDefaultString(params.toString())
            .send();
    }

    /**
     * Unlike the other public methods, the caller chooses the event name here, and nothing is sent
     * to Adjust.
     */
    public static final void logCustomEvent(String eventName, double value, String currency) {
        Bundle params = new Bundle();
        params.putDouble(StringFog.decrypt(""), value);
        params.putString(StringFog.decrypt(""), currency);
        logToFirebase(eventName, params);
        sendToBackend(eventName, params);
    }

    public static final void logValueEvent(double value, String currency) {
        Bundle params = new Bundle();
        params.putDouble(StringFog.decrypt(""), value);
        params.putString(StringFog.decrypt(""), currency);
        logToFirebase(StringFog.decrypt(""), params);
        sendToBackend(StringFog.decrypt(""), params);
        AdjustTracker adjustTracker = AdjustTracker.INSTANCE;
        // Value events use convertValueParams rather than the convertToParams used for clicks.
        adjustTracker.sendEvent(adjustTracker.convertValueParams(params));
    }

    private static void logToFirebase(String eventName, Bundle params) {
        AnalyticsTracker.getInstance().getAnalytics().logEvent(eventName, params);
    }

    /**
     * Forwards an already built AdjustEvent straight to the same AdjustTracker singleton, with no
     * Bundle step.
     */
    private static void trackAdjustEvent(AdjustEvent event) {
        AdjustTracker adjustTracker = AdjustTracker.INSTANCE;
        adjustTracker.sendEvent(event);
    }
}
