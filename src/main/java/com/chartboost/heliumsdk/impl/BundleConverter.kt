/*
 * Converts org.json trees into Android Bundles, recursing through nested objects and arrays.
 * Arrays whose first element is a string become string lists. Other arrays become lists of
 * Bundles, built through toBundleList, which calls toBundle for each element. The opt helper reads
 * an array slot without throwing.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BundleConverter {

    @JvmField
    val TAG: String = StringFog.decrypt("")

    /**
     * A null or empty object yields a new empty Bundle rather than null.
     */
    fun toBundle(jsonObject: JSONObject?): Bundle {
        if (jsonObject != null && jsonObject.length() != 0) {
            val bundle = Bundle()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                // JSON null values are stored as a null string entry, so the key is still present
                // in the Bundle.
                if (jsonObject.isNull(key)) {
                    bundle.putString(key, null)
                    continue
                }
                val value = jsonObject.opt(key)
                if (value is JSONObject) {
                    bundle.putBundle(key, toBundle(value))
                    continue
                }
                if (value is JSONArray) {
                    // An empty array has no first element to inspect, so it defaults to an empty
                    // string list.
                    if (value.length() == 0) {
                        bundle.putStringArrayList(key, ArrayList())
                        continue
                    }
                    // An array whose first element is a string is stored as a string list
                    if (opt(value, 0, null) is String) {
                        val list = ArrayList<String?>(value.length())
                        val length = value.length()
                        for (i in 0 until length) {
                            list.add(opt(value, i, null) as String?)
                        }
                        bundle.putStringArrayList(key, list)
                        continue
                    }
                    // Any array whose first element is not a string is treated as an array of
                    // objects.
                    bundle.putParcelableArrayList(key, toBundleList(value))
                    continue
                }
                if (value is Boolean) {
                    bundle.putBoolean(key, value)
                    continue
                }
                if (value is String) {
                    bundle.putString(key, value)
                    continue
                }
                // Int values are stored as strings, so 42 becomes "42", while Long and Double keep
                // their numeric types; a value of any other type is not stored.
                if (value is Int) {
                    bundle.putString(key, value.toString())
                    continue
                }
                if (value is Long) {
                    bundle.putLong(key, (value as Number).toLong())
                    continue
                }
                if (value is Double) {
                    bundle.putDouble(key, (value as Number).toDouble())
                }
            }
            return bundle
        }
        return Bundle()
    }

    fun toBundleList(jsonArray: JSONArray?): ArrayList<Bundle> {
        if (jsonArray != null && jsonArray.length() != 0) {
            val list = ArrayList<Bundle>(jsonArray.length())
            val length = jsonArray.length()
            for (i in 0 until length) {
                // optJSONObject gives null for an element that is not an object, and
                // toBundle(null) returns an empty Bundle, so the list always has one entry per
                // array element.
                list.add(toBundle(jsonArray.optJSONObject(i)))
            }
            return list
        }
        return ArrayList()
    }

    /**
     * Returns defaultValue when the array is null, when the index is at or past the end (for
     * example, index 3 on a length-3 array), or when get throws JSONException.
     */
    fun opt(jsonArray: JSONArray?, index: Int, defaultValue: Any?): Any? {
        var result = defaultValue
        if (jsonArray != null && jsonArray.length() > index) {
            try {
                result = jsonArray.get(index)
            } catch (e: JSONException) {
                // the default value is returned
            }
        }
        return result
    }
}
