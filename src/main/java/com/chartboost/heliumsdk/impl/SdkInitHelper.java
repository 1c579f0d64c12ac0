/*
 * Holds a context and the TrackingSettings built from it, then applies tracking requests.
 * applyRequest fills a copy of the settings with the given user fields, sets the live settings'
 * value from the first flag that is set, a custom value or the value argument, and checks it with
 * the matching validator. The manager is then flushed every time and committed only when that
 * check passes. initialize must run before applyRequest, because applyRequest reads config.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.internal.connection.StringFog;

public class SdkInitHelper {
    protected Context context;
    protected TrackingSettings config;

    /**
     * A later call replaces the earlier context and settings with fresh ones.
     */
    public void initialize(Context activity) {
        this.context = activity;
        config = TrackingSettings.create(activity);
    }

    // The first set flag picks the value and its check; the manager commits only when that check passes.
    protected final void applyRequest(boolean firstPreset, boolean secondPreset, boolean thirdPreset, boolean fourthPreset, boolean fifthPreset, boolean customValue, boolean phonePreset, String userId, String value, String firstName, String lastName, String locale, String country, String region, String city) {
        // The copy receives the user fields and an empty session id, while the value, the check
        // and the commit go through config itself.
        TrackingSettings cloneConfigAndArchive = config.copy();
        cloneConfigAndArchive.sessionId = "";
        cloneConfigAndArchive.userId = userId;
        cloneConfigAndArchive.firstName = firstName;
        cloneConfigAndArchive.lastName = lastName;
        cloneConfigAndArchive.locale = locale;
        cloneConfigAndArchive.country = country;
        cloneConfigAndArchive.region = region;
        cloneConfigAndArchive.city = city;
        // Flag order is firstPreset, thirdPreset, secondPreset, fourthPreset, fifthPreset,
        // customValue, phonePreset; for example, when secondPreset and thirdPreset are both true,
        // the thirdPreset branch runs.
        boolean valid = true;
        if (firstPreset) {
            config.value = StringFog.decrypt("");
            valid = true & config.isValidEmail();
        } else if (thirdPreset) {
            config.value = StringFog.decrypt("");
            valid = valid & config.isValidEmail();
        } else if (secondPreset) {
            config.value = StringFog.decrypt("");
            valid = valid & config.isValidEmail();
        } else if (fourthPreset) {
            config.value = StringFog.decrypt("");
            valid = valid & config.isValidEmail();
        } else if (fifthPreset) {
            config.value = StringFog.decrypt("");
            valid = valid & config.isValidEmail();
        } else if (customValue) {
            config.value = value;
            valid = valid & config.isValidId();
        } else if (phonePreset) {
            config.value = StringFog.decrypt("");
            valid = valid & config.isValidPhone();
        } else if (!TextUtils.isEmpty(value)) {
            config.value = value;
            valid = valid & config.isValidEmail();
        } else {
            config.value = "";
            valid = valid & config.isValidId();
        }
        // flush runs whether or not the check passed; commit follows only on success.
        config.manager.flush();
        if (valid) {
            config.manager.commit();
        }
    }
}
