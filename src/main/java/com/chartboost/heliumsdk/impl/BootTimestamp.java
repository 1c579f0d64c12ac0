/*
 * Holds a server time, an elapsed-realtime reading and a boot id, built either from the three
 * values or by parsing JSON whose keys match the field names.
 */
package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

import org.json.JSONObject;

public class BootTimestamp implements Serializable {
    public long serverTime;
    public long elapsedRealtime;
    public String bootId;

    public BootTimestamp(long serverTime, long elapsedRealtime, String bootId) {
        this.serverTime = serverTime;
        this.elapsedRealtime = elapsedRealtime;
        this.bootId = bootId;
    }

    /**
     * JSONObject.getLong and getString throw when a key is missing or has the wrong type, so
     * partial JSON fails construction.
     */
    public BootTimestamp(String jsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonString);
        this.serverTime = jsonObject.getLong("serverTime");
        this.elapsedRealtime = jsonObject.getLong("elapsedRealtime");
        this.bootId = jsonObject.getString("bootId");
    }
}
