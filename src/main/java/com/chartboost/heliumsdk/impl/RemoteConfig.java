/*
 * Holds integer and string settings with built-in defaults and overlays them from a JSON object.
 * updateFromJson reads each field with the field's current value as the fallback, so keys that are
 * absent keep earlier values and repeated calls layer their changes. The JSON keys and the
 * toString labels all come from StringFog.decrypt.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

import org.json.JSONObject;

public class RemoteConfig {

    int percentThreshold = 80;

    int retryCount = 10;

    int timeoutSeconds = 30;

    int refreshSeconds = 30;

    int batchSize = 5;

    int priority = 2;

    String sourceUrl;

    String adUnitId;

    String placement;

    public void updateFromJson(int configListIndex, JSONObject jsonObject) {
        // With a null object, every field keeps its current value.
        if (jsonObject == null) return;

        // optInt also accepts numeric strings and doubles, truncating doubles; a non-numeric value
        // falls back to the current field value.
        percentThreshold = jsonObject.optInt(StringFog.decrypt(""), percentThreshold);
        retryCount = jsonObject.optInt(StringFog.decrypt(""), retryCount);
        timeoutSeconds = jsonObject.optInt(StringFog.decrypt(""), timeoutSeconds);
        refreshSeconds = jsonObject.optInt(StringFog.decrypt(""), refreshSeconds);
        batchSize = jsonObject.optInt(StringFog.decrypt(""), batchSize);
        priority = jsonObject.optInt(StringFog.decrypt(""), priority);
        // optString turns a non-string value into its string form and uses the current field value
        // only when the key is missing.
        sourceUrl = jsonObject.optString(StringFog.decrypt(""), sourceUrl);
        adUnitId = jsonObject.optString(StringFog.decrypt(""), adUnitId);
        placement = jsonObject.optString(StringFog.decrypt(""), placement);
    }

    @Override
    public String toString() {
        // Each string field is followed by a closing quote character, and the result ends with a
        // closing brace.
        return StringFog.decrypt("") + percentThreshold +
            StringFog.decrypt("") + retryCount +
            StringFog.decrypt("") + timeoutSeconds +
            StringFog.decrypt("") + refreshSeconds +
            StringFog.decrypt("") + batchSize +
            StringFog.decrypt("") + priority +
            StringFog.decrypt("") + sourceUrl + '\'' +
            StringFog.decrypt("") + adUnitId + '\'' +
            StringFog.decrypt("") + placement + '\'' +
            '}';
    }

}
