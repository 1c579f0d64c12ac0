package com.chartboost.heliumsdk.impl;

import org.json.JSONObject;

import java.util.Collection;

/** Small helpers of athena's requests and configs. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The body of a config request, to which the caller adds its fields. */
    public static JSONObject newRequestJson() {
        return new JSONObject();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
