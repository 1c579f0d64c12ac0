/*
 * Loads JSON configuration from raw resources or assets and memoizes it: loadJson tries several
 * sources in turn, parseJsonStream accepts either plain JSON or text that Base64Codec decodes to
 * JSON, and every successful parse goes into one static map shared by all methods. The getters
 * read single values from the default config and keep nonzero or nonempty results in static
 * fields, so later calls skip loading.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.question.king.game.R;
import okhttp3.internal.connection.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigLoader {
    /**
     * Zero means not yet cached, so a stored value of 0 is read from the config again on every
     * call; an empty cachedString works the same way.
     */
    private static int cachedPrimaryInt = 0;
    private static String cachedString = "";
    private static int cachedSecondaryInt = 0;
    /**
     * Keys mix asset names, resource names and decimal resource ids, e.g. id 2131820544 is stored
     * under "2131820544".
     */
    private static HashMap<String, JSONObject> jsonCache = new HashMap<>(20);
    private static final String intValueKey = StringFog.decrypt("");
    private static final String intValueKeyAlt = StringFog.decrypt("");
    private static final String stringValueKey = StringFog.decrypt("");
    private static final String resourceSuffix = StringFog.decrypt("");

    @Nullable
    public static JSONObject loadFromAssets(Context context, String name) {
        JSONObject cached = jsonCache.get(name);
        if (cached != null) {
            return cached;
        }
        JSONObject parsed = null;
        try {
            parsed = parseJsonStream(context.getAssets().open(name));
        } catch (Exception e) {
            // missing or unreadable asset
        }
        // A failed load is not cached, so a missing asset is retried on each call.
        if (parsed != null) {
            jsonCache.put(name, parsed);
        }
        return parsed;
    }

    private static JSONObject loadDefaultJson(Context context) {
        // The default config uses a fixed raw resource id and a string resource holding its name.
        return loadJson(context, R.raw.abc_mmc, R.string.abc_mmc);
    }

    private static synchronized JSONObject parseJsonStream(InputStream inputStream) {
        JSONObject json = null;
        try {
            // Empty content counts as no config and returns null without attempting a parse.
            String content = FileUtils.readStream(inputStream, "");
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                // not plain JSON: parse the decoded content instead
                String decoded = Base64Codec.decode(content);
                try {
                    json = new JSONObject(decoded);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            return json;
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    public static JSONObject getDefaultJson(Context context) {
        return loadDefaultJson(context);
    }

    public static String getStringValue(Context context) {
        if (!TextUtils.isEmpty(cachedString)) {
            return cachedString;
        }
        JSONObject json = loadDefaultJson(context);
        String value = "";
        if (json != null) {
            value = json.optString(stringValueKey, "");
        }
        // An empty result leaves cachedString empty, so the next call loads the config again.
        if (TextUtils.isEmpty(cachedString)) {
            cachedString = value;
        }
        return value;
    }

    @Nullable
    public static JSONObject loadFromRawResource(Context context, int resId) {
        // Zero is never a valid Android resource id, so it returns null without touching the
        // cache.
        if (resId == 0) {
            return null;
        }
        String key = String.valueOf(resId);
        JSONObject cached = jsonCache.get(key);
        if (cached != null) {
            return cached;
        }
        try {
            JSONObject parsed = parseJsonStream(context.getResources().openRawResource(resId));
            if (parsed == null) {
                return parsed;
            }
            jsonCache.put(key, parsed);
            return parsed;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getIntValue(Context context) {
        if (cachedSecondaryInt != 0) {
            return cachedSecondaryInt;
        }
        JSONObject json = loadDefaultJson(context);
        // Reads intValueKeyAlt into cachedSecondaryInt; getIntValueAlt pairs intValueKey with
        // cachedPrimaryInt.
        int value = json != null ? json.optInt(intValueKeyAlt) : 0;
        if (value != 0) {
            cachedSecondaryInt = value;
        }
        return value;
    }

    public static int getIntValueAlt(Context context) {
        if (cachedPrimaryInt != 0) {
            return cachedPrimaryInt;
        }
        JSONObject json = loadDefaultJson(context);
        int value = json != null ? json.optInt(intValueKey) : 0;
        if (value != 0) {
            cachedPrimaryInt = value;
        }
        return value;
    }

    // tries the cache, then the raw resource id, then a raw resource found by name, then the assets
    public static synchronized JSONObject loadJson(Context context, int resId, int nameResId) {
        // The class lock held here is also taken by parseJsonStream; Java monitors are reentrant,
        // so that nested call does not block.
        JSONObject cachedById = jsonCache.get(String.valueOf(resId));
        if (cachedById != null) {
            return cachedById;
        }
        // After the id cache misses, getString throws Resources.NotFoundException if nameResId is
        // not a string resource, before any other source is tried.
        String name = context.getResources().getString(nameResId);
        if (!TextUtils.isEmpty(name)) {
            JSONObject cachedByName = jsonCache.get(name);
            if (cachedByName != null) {
                return cachedByName;
            }
        }
        JSONObject fromRaw = loadFromRawResource(context, resId);
        if (fromRaw != null) {
            return fromRaw;
        }
        // A hit here is cached under the resolved name, which may carry the suffix, and under that
        // resource's id.
        JSONObject fromNamedResource = loadFromAssetsWithSuffix(context, name);
        if (fromNamedResource != null) {
            return fromNamedResource;
        }
        return loadFromAssets(context, name);
    }

    @Nullable
    public static JSONObject loadFromAssetsWithSuffix(Context context, String name) {
        // A nonzero id means a matching resource exists; otherwise the lookup is repeated once
        // with resourceSuffix appended to the name.
        int resId = ResourceLookup.getResourceId(context, name, 10);
        if (resId == 0) {
            name = name + resourceSuffix;
            resId = ResourceLookup.getResourceId(context, name, 10);
            if (resId == 0) {
                return null;
            }
        }
        JSONObject json = loadFromRawResource(context, resId);
        if (json != null) {
            // The key is the name that actually matched, so with the suffix appended it differs
            // from the plain name that loadJson checks.
            jsonCache.put(name, json);
        }
        return json;
    }
}
