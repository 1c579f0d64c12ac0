// Stand-in for the Hisavana common utils' JSON helper (the SDK is not served): Gson turns an object
// into JSON and back.
package com.cloud.sdk.commonutil.gsonutil;

import com.google.gson.Gson;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /** The object as JSON ("null" for null). */
    public static String r4Kc(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
