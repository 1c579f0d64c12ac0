/*
 * Process-wide singleton that holds string and boolean settings and mirrors each one into a
 * Preferences file. The constructor reads the persisted fields and moves two endpoint values over
 * from earlier keys. String setters turn null or empty input into "", skip a value that has not
 * changed, write the new value to prefs, and some of them set the dirty flag. notifyListeners
 * passes the store to weakly held ChangeListeners only while dirty is set, then clears it. Getters
 * and resolve methods derive endpoints, ids and tokens from these fields and from DataStore.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.internal.connection.StringFog;

public class SettingsStore {
    /**
     * Marker value that resolveUserId compares against the custom endpoint, ignoring case.
     */
    public static final String NO_VALUE = StringFog.decrypt("");
    private static SettingsStore instance;
    private String anchorId, overrideToken, fallbackToken, region, token, sessionKey, customEndpoint, userId, deviceId, appId;
    /**
     * dirty is set by the endpoint, device, user, token, session and consent setters, and cleared
     * by the constructor and by notifyListeners.
     */
    private boolean dirty, initialized, testMode, verified, optedOut, consentGiven;
    /**
     * Weak references keep the store from holding listeners alive; cleared entries are skipped
     * during iteration.
     */
    private List<WeakReference<ChangeListener>> listeners = new ArrayList<>();
    private Preferences prefs;

    private String fallbackEndpoint;

    /**
     * One-way flag. It is written to prefs but does not set dirty, so listeners are not notified.
     */
    public void markInitialized() {
        initialized = true;
        prefs.putBoolean(StringFog.decrypt(""), true);
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance != null) return instance;
        else return instance = new SettingsStore(context);
    }

    private SettingsStore(Context context) {
        // Uses the application context because the store lives in a static field and outlives any
        // single component.
        prefs = SharedPrefsProvider.getForFile(context.getApplicationContext(), StringFog.decrypt(""));
        anchorId = prefs.getString(StringFog.decrypt(""), "");
        userId = prefs.getString(StringFog.decrypt(""), "");
        String oldMainEndpoint = prefs.getString(StringFog.decrypt(""), "");
        String oldFallbackEndpoint = prefs.getString(StringFog.decrypt(""), "");
        customEndpoint = prefs.getString(StringFog.decrypt(""), "");
        fallbackEndpoint = prefs.getString(StringFog.decrypt(""), "");

        // values found under the earlier keys are taken over, then those keys are removed
        if (TextUtils.isEmpty(customEndpoint) && !TextUtils.isEmpty(oldMainEndpoint)) {
            // The old value is copied only when the current key is empty, so a value already under
            // the current key wins. setCustomEndpoint sets dirty here, and the constructor's final
            // reset clears it again.
            setCustomEndpoint(oldMainEndpoint);
        }

        if (TextUtils.isEmpty(fallbackEndpoint) && !TextUtils.isEmpty(oldFallbackEndpoint)) {
            setSecondaryEndpoint(oldFallbackEndpoint);
        }

        // The old key is removed whenever it held a value, including when its value was not copied
        // because the current key was already set.
        if (!TextUtils.isEmpty(oldMainEndpoint)) {
            prefs.remove(StringFog.decrypt(""));
            prefs.commit();
        }

        if (!TextUtils.isEmpty(oldFallbackEndpoint)) {
            prefs.remove(StringFog.decrypt(""));
            prefs.commit();
        }

        sessionKey = prefs.getString(StringFog.decrypt(""), "");
        deviceId = prefs.getString(StringFog.decrypt(""), "");
        token = prefs.getString(StringFog.decrypt(""), "");
        appId = prefs.getString(StringFog.decrypt(""), "");
        region = prefs.getString(StringFog.decrypt(""), "");
        consentGiven = prefs.getBoolean(StringFog.decrypt(""), false);
        testMode = prefs.getBoolean(StringFog.decrypt(""), false);
        initialized = prefs.getBoolean(StringFog.decrypt(""), false);
        optedOut = prefs.getBoolean(StringFog.decrypt(""), false);
        verified = prefs.getBoolean(StringFog.decrypt(""), false);
        fallbackToken = prefs.getString(StringFog.decrypt(""), "");
        overrideToken = prefs.getString(StringFog.decrypt(""), "");
        // Values loaded or migrated during construction must not count as changes for listeners.
        dirty = false;
    }

    public void notifyListeners() {
        // When the list is empty, dirty is left set, so the pending change is reported at the
        // first notify after a listener is added.
        if (listeners == null || listeners.size() == 0 || !dirty) return;
        for (WeakReference<ChangeListener> ref : listeners) {
            final ChangeListener listener = ref.get();
            if (listener != null) {
                listener.onFromChange(this);
            }
        }
        // Cleared only after every live listener has been called.
        dirty = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * A listener equal to one already registered is ignored, and in that case callImmediate does
     * not fire. For a new listener, callImmediate calls it once at once, whether or not dirty is
     * set.
     */
    public void addListener(final ChangeListener listener, boolean callImmediate) {
        if (listener == null) return;
        for (WeakReference<ChangeListener> ref : listeners) {
            final ChangeListener l = ref.get();
            if (l == null || !l.equals(listener)) continue;
            return;
        }
        listeners.add(new WeakReference<ChangeListener>(listener));
        if (callImmediate) {
            listener.onFromChange(this);
        }
    }

    public void removeListener(final ChangeListener listener) {
        if (listener == null) return;
        // Removes every live entry equal to the listener, using the iterator so removal during the
        // loop is allowed.
        for (final Iterator<WeakReference<ChangeListener>> it = listeners.iterator(); it.hasNext(); ) {
            final WeakReference<ChangeListener> ref = it.next();
            final ChangeListener l = ref.get();
            if (l != null && l.equals(listener)) {
                it.remove();
            }
        }
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void markTestMode() {
        testMode = true;
        prefs.putBoolean(StringFog.decrypt(""), true);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String id) {
        // For example, setAppId(null) while appId is "" becomes "" and returns without writing to
        // prefs. This setter never sets dirty.
        if (TextUtils.isEmpty(id)) id = "";
        if (appId.equals(id)) return;
        appId = id;
        prefs.putString(StringFog.decrypt(""), id);
    }

    public String getCustomEndpoint() {
        // A non-empty value in DataStore overrides the stored endpoint for this read only; it is
        // not written back to prefs.
        String mainEndpointC = DataStore.Companion.getInstance().getString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(mainEndpointC)) {
            return mainEndpointC;
        } else {
            return customEndpoint;
        }
    }

    public void setCustomEndpoint(String endpoint) {
        if (TextUtils.isEmpty(endpoint)) endpoint = "";
        if (customEndpoint.equals(endpoint)) return;
        customEndpoint = endpoint;
        prefs.putString(StringFog.decrypt(""), endpoint);
        dirty = true;
    }

    public void setSecondaryEndpoint(String endpoint) {
        if (TextUtils.isEmpty(endpoint)) endpoint = "";
        if (fallbackEndpoint.equals(endpoint)) return;
        fallbackEndpoint = endpoint;
        prefs.putString(StringFog.decrypt(""), endpoint);
        dirty = true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) deviceId = "";
        if (this.deviceId.equals(deviceId)) return;
        this.deviceId = deviceId;
        prefs.putString(StringFog.decrypt(""), deviceId);
        dirty = true;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) userId = "";
        if (this.userId.equals(userId)) return;
        this.userId = userId;
        prefs.putString(StringFog.decrypt(""), userId);
        dirty = true;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) token = "";
        if (this.token.equals(token)) return;
        this.token = token;
        if (prefs != null) prefs.putString(StringFog.decrypt(""), token);
        dirty = true;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessKey) {
        if (TextUtils.isEmpty(sessKey)) sessKey = "";
        if (sessionKey.equals(sessKey)) return;
        sessionKey = sessKey;
        prefs.putString(StringFog.decrypt(""), sessKey);
        dirty = true;
    }

    public String getFallbackToken() {
        return fallbackToken;
    }

    public void setFallbackToken(String suppliedFallbackToken) {
        if (TextUtils.isEmpty(suppliedFallbackToken)) suppliedFallbackToken = "";
        if (fallbackToken.equals(suppliedFallbackToken)) return;
        fallbackToken = suppliedFallbackToken;
        prefs.putString(StringFog.decrypt(""), suppliedFallbackToken);
        fallbackToken = suppliedFallbackToken;
    }

    public void setOverrideToken(String suppliedOverrideToken) {
        if (TextUtils.isEmpty(suppliedOverrideToken)) suppliedOverrideToken = "";
        if (overrideToken.equals(suppliedOverrideToken)) return;
        overrideToken = suppliedOverrideToken;
        prefs.putString(StringFog.decrypt(""), suppliedOverrideToken);
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        if (TextUtils.isEmpty(region)) region = "";
        if (this.region.equals(region)) return;
        this.region = region;
        prefs.putString(StringFog.decrypt(""), region);
    }

    public void setConsentGiven(final boolean consentState) {
        if (consentGiven == consentState) return;
        consentGiven = consentState;
        prefs.putBoolean(StringFog.decrypt(""), consentState);
        dirty = true;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public void onUpdate() {
        // do nothing
    }

    public String buildDeviceToken() {
        // Returns "" only when both parts are empty. If only one is set, it is still joined with
        // the separator, so deviceId "d" with an empty token gives "d" followed by the separator.
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(token)) {
            return "";
        }
        return deviceId + StringFog.decrypt("") + token;
    }

    public String resolveUserId() {
        String finalId = "";
        // the app id takes the place of the user id while the custom endpoint holds the NO_VALUE marker
        if (NO_VALUE.equalsIgnoreCase(instance.customEndpoint) &&
            !TextUtils.isEmpty(appId)) {
            finalId = appId;
        } else if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(sessionKey)) {
            // Runs when either part is non-empty, and joins both with the separator even if one of
            // them is empty.
            finalId = userId + StringFog.decrypt("") + sessionKey;
        }
        return finalId;
    }

    public String resolveToken() {
        // overrideToken wins over fallbackToken; when both are empty the result is "".
        if (!TextUtils.isEmpty(overrideToken)) return overrideToken;
        if (!TextUtils.isEmpty(fallbackToken)) return fallbackToken;
        return "";
    }

    public String resolveFallbackEndpoint() {
        // Follows the same rule as getCustomEndpoint: a non-empty DataStore value takes precedence
        // over the stored fallback endpoint.
        String fallbackMainEndpoint = DataStore.Companion.getInstance().getString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(fallbackMainEndpoint)) {
            return fallbackMainEndpoint;
        }
        return fallbackEndpoint;
    }
}
