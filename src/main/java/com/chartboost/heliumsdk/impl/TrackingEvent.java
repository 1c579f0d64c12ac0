/*
 * Mutable holder for one tracking record: name, status, JSON payload, start and end times, a tid
 * and a label. It does no checking or conversion, and every field defaults until its setter is
 * called. toString prints only the tid and the JSON payload.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class TrackingEvent {

    private String eventName;
    private int status;
    private JSONObject event;
    private long startTime;
    private long endTime;
    private long tid;
    private String label;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getEventName() {
        return eventName;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getEvent() {
        return event;
    }

    public void setEventName(String name) {
        eventName = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    @NonNull
    @Override
    public String toString() {
        // The event must be set first; with it still null this line throws NullPointerException.
        return "tid = " + tid + ",event = " + event.toString();
    }
}
