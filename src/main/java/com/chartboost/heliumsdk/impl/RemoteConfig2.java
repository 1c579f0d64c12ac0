/*
 * Holds a global BackoffPolicy and a list of AppConfig placements, each with a counter, timestamp
 * and policies. fromJson and toJson read and write only the global_config object; placements come
 * in separately through setPlacements. resetCounters, findPlacement and getAllEntries all iterate
 * the copy-on-write placement list, which gives each loop a snapshot while another thread replaces
 * the contents.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RemoteConfig2 {
    private BackoffPolicy globalConfig = new BackoffPolicy();
    /**
     * setPlacements clears and then adds in two separate writes, so a reader between them sees an
     * empty list.
     */
    private List<AppConfig> placements = new CopyOnWriteArrayList<>();

    @Nullable
    public static RemoteConfig2 fromJson(String json) {
        // Null or empty input returns null without logging.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject o = new JSONObject(json);
                RemoteConfig2 remoteConfig = new RemoteConfig2();
                // getJSONObject throws when the key is missing, so such input ends in the catch
                // and returns null rather than a default config.
                BackoffPolicy config = BackoffPolicy.fromJson(o.getJSONObject("global_config"));
                // If the parsed policy is null, the default from the field initializer stays.
                if (config != null) {
                    remoteConfig.globalConfig = config;
                }
                return remoteConfig;
            } catch (Exception e) {
                SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
                // The error is also sent to an analytics report tagged with the method name.
                com.transsion.ga.d.OvzgN8Tv("fromJSON", e);
            }
        }

        return null;
    }

    public void resetCounters() {
        for (AppConfig eid : placements) {
            eid.setCounter(0);
            // Counter 0 and timestamp -1 are the reset state, shared with the global policy below.
            eid.setTimestamp(-1);
        }
        globalConfig.setCounter(0);
        globalConfig.setTimestamp(-1);
    }

    public AppConfig findPlacement(int pid) {
        if (CommonUtils.isNotEmpty(placements)) {
            for (AppConfig eid : placements) {
                // The first match by id wins: with two placements of id 5, the earlier one is
                // returned; null when none match.
                if (eid.getId() == pid) {
                    return eid;
                }
            }
        }
        return null;
    }

    public String toJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("global_config", globalConfig.toJson());
            return jo.toString();
        } catch (Exception e) {
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
            com.transsion.ga.d.OvzgN8Tv("toJSON", e);
            // Any failure yields an empty string instead of JSON.
            return "";
        }
    }

    public void setPlacements(List<AppConfig> placements) {
        this.placements.clear();
        this.placements.addAll(placements);
    }

    public List<PlacementPolicy> getAllEntries() {
        List<PlacementPolicy> result = new ArrayList<>();
        for (AppConfig eid : placements) {
            // Policies are flattened in placement order.
            result.addAll(eid.getPolicies());
        }
        return result;
    }

    public BackoffPolicy getGlobalConfig() {
        return globalConfig;
    }

    public String getGlobalValue(long key) {
        return this.globalConfig.getValue(key);
    }

    public List<AppConfig> getPlacements() {
        // This is the live list, so changes made by callers affect this config.
        return this.placements;
    }
}
