/*
 * Connects the app to the Adjust attribution SDK and turns each attribution result into reporting
 * calls. initialize reads the app token from the default JSON configuration, starts Adjust with
 * this object as its attribution listener and registers lifecycle callbacks that forward activity
 * resume and pause to Adjust. When Adjust reports an attribution, onAttributionChanged either
 * sends the raw text as an event or splits the campaign, ad group and creative values, sorts the
 * network into one category and passes everything to applyRequest. initialize must run first,
 * because the callback reads settings and appContext, which only initialize sets.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

public final class AdjustAttributionHandler extends SdkInitHelper implements OnAttributionChangedListener {

    /**
     * Stays null until initialize finds the token object in the configuration.
     */
    private String appToken;
    /**
     * Read with appToken from the same configuration object and exposed only through
     * getSecondaryToken.
     */
    private String secondaryToken;
    private Context appContext;

    private TrackingSettings settings;
    /**
     * The one shared instance; the private constructor keeps other code from creating another.
     */
    private static final AdjustAttributionHandler instance = new AdjustAttributionHandler();

    /**
     * Delimiters that splitAtSeparator uses to cut a value and its path out of one attribution
     * field.
     */
    private static final String separator = StringFog.decrypt("");
    private static final String terminator = StringFog.decrypt("");

    /**
     * Network names that must equal the whole network string, ignoring case, to count as primary.
     */
    private static String[] primaryNetworks = new String[] {
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt("") };

    /**
     * Checked only when no earlier category matched, again as whole-string matches ignoring case.
     */
    private static String[] fallbackNetworks = new String[] {
            StringFog.decrypt(""),
            StringFog.decrypt("")
    };

    private AdjustAttributionHandler() {}

    // Getters
    public static AdjustAttributionHandler getInstance() {
        return instance;
    }

    // Splits "value<separator>path<terminator>" into {value, path}; returns {str, ""} when no separator is present
    private static String[] splitAtSeparator(String str) {
        String[] result = new String[] {str, ""};

        if (TextUtils.isEmpty(str)) return result;
        if (!str.contains(separator)) return result;

        int separatorIndex = str.indexOf(separator);
        // A terminator that is missing (index -1) or that comes before the separator is replaced
        // by the last index, so the path stops one character short of the end. For a 10-character
        // string with the separator at index 3 and no terminator, the value is characters 0 to 2
        // and the path is characters 4 to 8.
        int terminatorIndex = str.indexOf(terminator);

        if (terminatorIndex < separatorIndex) {
            terminatorIndex = str.length()-1;
        }

        try {
            result[0] = str.substring(0, separatorIndex).trim();
            // The path starts one character after the separator's first index. A failing substring
            // is ignored, leaving whatever parts were already set.
            result[1] = str.substring(separatorIndex+1, terminatorIndex).trim();
        } catch (Exception e) {
        }

        return result;
    }

    public @Override void initialize(Context context) {
        super.initialize(context);
        this.appContext = context.getApplicationContext();
        this.settings = TrackingSettings.create(context);

        // optString gives an empty string for a missing key, so the null check below only throws
        // when the token object itself is absent.
        JSONObject tknObj = JsonConfigLoader.getDefaultJson(appContext).optJSONObject(StringFog.decrypt(""));
        if (tknObj != null) {
            appToken = tknObj.optString(StringFog.decrypt(""));
            secondaryToken = tknObj.optString(StringFog.decrypt(""));
        }

        if (appToken == null) {
            throw new RuntimeException(StringFog.decrypt(""));
        }

        // The debug flag picks both the Adjust environment and whether Adjust logs verbosely or
        // not at all.
        AdjustConfig config = new AdjustConfig(appContext, appToken, StringFog.decrypt(Logger7.isDebugEnabled() ? "" : ""));
        config.setLogLevel(Logger7.isDebugEnabled() ? LogLevel.VERBOSE : LogLevel.SUPRESS);
        config.setOnAttributionChangedListener(this);
        config.setSendInBackground(true);
        config.setNeedsCost(true);
        config.setUrlStrategy(StringFog.decrypt(""));
        Adjust.onCreate(config);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public String getSecondaryToken() { return secondaryToken; }

    public @Override void onAttributionChanged(AdjustAttribution attribution) {
        Logger7.debug(StringFog.decrypt(""), StringFog.decrypt(""));

        if (attribution == null) {
            SdkManager2.peekInstance()
                    .createTypedEvent113(StringFog.decrypt(""))
                    .put(StringFog.decrypt(""), SettingsStore.getInstance(AppContextHolder2.getInstance().getContext()).resolveToken())
                    .send();
            return;
        }

        Logger7.debug(StringFog.decrypt(""), StringFog.decrypt("") + attribution.toString());
        // Adjust's device id is saved as the override token before any attribution event is sent.
        SettingsStore.getInstance(context).setOverrideToken(Adjust.getAdid());

        // Only the raw attribution is reported in this mode
        if (settings.reportRawAttribution) {
            String attributionText = attribution.toString();
            SdkManager2.peekInstance()
                    .createTypedEvent113(StringFog.decrypt(""))
                    .put(StringFog.decrypt(""), attributionText)
                    .put(StringFog.decrypt(""), SettingsStore.getInstance(AppContextHolder2.getInstance().getContext()).resolveToken())
                    .send();
            return;
        }

        String network = attribution.network;
        String[] campaignsPaths = splitAtSeparator(attribution.campaign);
        String campaign = campaignsPaths[0];
        // Each replaceFirst treats its first argument as a regular expression and rewrites only
        // its first match.
        if (!TextUtils.isEmpty(campaign) && (campaign.startsWith(StringFog.decrypt("")) || campaign.startsWith(StringFog.decrypt("")))) {
            campaign = campaign.replaceFirst(StringFog.decrypt(""), StringFog.decrypt(""))
                    .replaceFirst(StringFog.decrypt(""), StringFog.decrypt(""));
        }
        String[] adgroupsPaths = splitAtSeparator(attribution.adgroup);
        String adgroupId = adgroupsPaths[0];
        String adgroupPath = adgroupsPaths[1];
        String[] creativesPaths = splitAtSeparator(attribution.creative);
        String creativeId = creativesPaths[0];
        String creativePath = creativesPaths[1];
        String clickLabel = attribution.clickLabel;
        boolean primary = false;
        boolean secondary = false;
        boolean secondary2 = false;
        boolean fallback = false;
        boolean fallback2 = false;

        // An absent network becomes empty so the case-insensitive comparisons below cannot throw.
        if (network == null) network = "";

        // The checks form a cascade. Each later category is tested only when every earlier one
        // failed, so at most one flag ends up true.
        for (String value : primaryNetworks) {
            if (value.equalsIgnoreCase(network)) {
                primary = true;
                break;
            }
        }

        if (!primary && network.toLowerCase().contains(StringFog.decrypt("").toLowerCase())) {
            secondary = true;
        }

        if (!primary && !secondary) {
            if (network.toLowerCase().contains(StringFog.decrypt("").toLowerCase()) || network.toLowerCase().contains(StringFog.decrypt("").toLowerCase())) {
                secondary2 = true;
            }
        }

        if (!primary && !secondary && !secondary2) {
            for (String value : fallbackNetworks) {
                if (value.equalsIgnoreCase(network)) {
                    fallback = true;
                    break;
                }
            }
        }

        if (!primary && !secondary && !secondary2 && !fallback && StringFog.decrypt("").equalsIgnoreCase(network)) {
            fallback2 = true;
        }

        // Order of arguments: secondary2 goes in the second position and secondary in the third.
        // The seventh argument is a last whole-name match, computed inline and true only when
        // every other flag is false.
        applyRequest(primary, secondary2, secondary
                , fallback, fallback2, false
                , !primary && !secondary && !secondary2 && !fallback && !fallback2 && StringFog.decrypt("").equalsIgnoreCase(network)
                , campaign, network, creativeId, creativePath, adgroupId, adgroupPath, "", clickLabel); // parameters

        // notify EventTracker2 of the attribution
        EventTracker2.trackInstallEvent(appContext, attribution.toString());
    }

    /**
     * Only resume and pause are forwarded, which lets Adjust track sessions. The other lifecycle
     * events are left empty.
     */
    final static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public @Override void onActivityResumed(Activity activity) { Adjust.onResume(); }
        public @Override void onActivityPaused(Activity activity) { Adjust.onPause(); }
        public @Override void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        public @Override void onActivityStarted(Activity activity) { }
        public @Override void onActivityStopped(Activity activity) { }
        public @Override void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        public @Override void onActivityDestroyed(Activity activity) { }
    }
}
