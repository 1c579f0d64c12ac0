package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import org.json.JSONObject;

/**
 * The attribution that the attribution SDKs report (their helpers fill it as user fields), with the value that
 * classifies it. Edits are made on a copy; the manager flushes the copy into these settings and commits them
 * to preferences.
 */
public final class TrackingSettings {
    private static final String FILE = "attribution";
    private static final String KEY = "tracking_settings";
    private static final String RAW_KEY = "reportRawAttribution";
    private static final String[] FIELDS = {"sessionId", "userId", "firstName", "lastName", "locale", "country", "region", "city", "value"};

    public String sessionId = "";
    public String userId = "";
    public String firstName = "";
    public String lastName = "";
    public String locale = "";
    public String country = "";
    public String region = "";
    public String city = "";
    public String value = "";
    /** Report the attribution as it came, unclassified. */
    public boolean reportRawAttribution;
    public final Manager manager;

    private TrackingSettings(Manager manager) {
        this.manager = manager;
    }

    /** The settings as last committed. */
    public static TrackingSettings create(Context context) {
        Preferences prefs = SharedPrefsProvider.getForFile(context, FILE);
        TrackingSettings settings = new Manager(prefs).settings;
        try {
            JSONObject json = new JSONObject(prefs.getString(KEY, "{}"));
            settings.read(json);
            settings.reportRawAttribution = json.optBoolean(RAW_KEY);
        } catch (Exception e) {
            // nothing committed yet
        }
        return settings;
    }

    /** A copy to edit, which the manager's flush takes over. */
    public TrackingSettings copy() {
        TrackingSettings copy = new TrackingSettings(manager);
        copy.read(toJson());
        copy.reportRawAttribution = reportRawAttribution;
        manager.pending = copy;
        return copy;
    }

    public boolean isValidEmail() {
        return TextUtils.isEmpty(value) || Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public boolean isValidPhone() {
        return TextUtils.isEmpty(value) || Patterns.PHONE.matcher(value).matches();
    }

    public boolean isValidId() {
        return TextUtils.isEmpty(value) || value.matches("[A-Za-z0-9._-]+");
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        String[] values = {sessionId, userId, firstName, lastName, locale, country, region, city, value};
        try {
            for (int i = 0; i < FIELDS.length; i++) {
                json.put(FIELDS[i], values[i] == null ? "" : values[i]);
            }
        } catch (Exception e) {
            // keys are fixed names
        }
        return json;
    }

    private void read(JSONObject json) {
        sessionId = json.optString(FIELDS[0]);
        userId = json.optString(FIELDS[1]);
        firstName = json.optString(FIELDS[2]);
        lastName = json.optString(FIELDS[3]);
        locale = json.optString(FIELDS[4]);
        country = json.optString(FIELDS[5]);
        region = json.optString(FIELDS[6]);
        city = json.optString(FIELDS[7]);
        value = json.optString(FIELDS[8]);
    }

    public static final class Manager {
        private final Preferences prefs;
        private final TrackingSettings settings;
        private TrackingSettings pending;

        private Manager(Preferences prefs) {
            this.prefs = prefs;
            this.settings = new TrackingSettings(this);
        }

        /** Takes the edited copy's fields into the settings, which keep their own value. */
        public void flush() {
            if (pending == null) return;
            String value = settings.value;
            settings.read(pending.toJson());
            settings.value = value;
            settings.reportRawAttribution = pending.reportRawAttribution;
            pending = null;
        }

        /** Keeps the settings in preferences. */
        public void commit() {
            JSONObject json = settings.toJson();
            try {
                json.put(RAW_KEY, settings.reportRawAttribution);
            } catch (Exception e) {
                // key is a fixed name
            }
            prefs.putString(KEY, json.toString());
        }
    }
}
