/*
 * Builds and runs a config fetch task. fetchConfig wraps the sname number in a request JSON object
 * and posts it through FileUtils2.request to the stored URL with the stored timeout. execute
 * delegates to fetchConfig so the task runner receives that result. Two requests are equal
 * whenever their sname matches, whatever their URL or timeout.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Log;

import org.json.JSONObject;

public class AppConfigRequest extends BaseTask {

    private String url;

    private long timeoutMillis;

    private int sname;

    public AppConfigRequest(int sname, String url, long timeoutMillis) {
        this.sname = sname;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
        setPriority(2);
    }

    public IndexedValue<String> fetchConfig() {
        // If building the JSON throws, content stays the empty string and the request is still
        // sent with that empty body.
        String content = "";
        try {
            JSONObject resultObject = CommonUtils.newRequestJson();
            resultObject.put("sname", String.valueOf(sname));
            content = resultObject.toString();
        } catch (Exception e) {
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
        }

        return FileUtils2.request(this.url, content, this.timeoutMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppConfigRequest)) return false;
        return this.sname == ((AppConfigRequest) o).sname;
    }

    @Override
    public Object execute() {
        return this.fetchConfig();
    }

    @Override
    public String getTaskName() {
        // The name carries only sname, so equal requests also share a task name.
        return "AppConfig-" + sname;
    }
}
