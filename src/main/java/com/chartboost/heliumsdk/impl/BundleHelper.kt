package com.chartboost.heliumsdk.impl

import android.os.Bundle
import android.text.TextUtils
import com.applovin.impl.sdk.utils.BundleUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * Handles data extraction from a bundle based on the expected type provided by the caller.
 */
object BundleHelper {

    /**
     * Get a boolean value from a bundle. False by default.
     *
     * @param key the key of the value.
     * @param bundle bundle or null
     *
     * @return the boolean value associated to the key, or false in case of any problems.
     */
    fun getBoolean(key: String?, bundle: Bundle?): Boolean {
        return getBoolean(key, false, bundle)
    }

    fun getBoolean(key: String?, defaultValue: Boolean, bundle: Bundle?): Boolean {
        if (!TextUtils.isEmpty(key) && bundle != null && bundle.containsKey(key)) {
            val obj = bundle[key]
            return when (obj) {
                is Boolean -> {
                    obj
                }
                is Int, is Double, is Float, is Long, is Number -> {
                    val intValue = (obj as Number).toInt()
                    intValue != 0
                }
                is String -> {
                    when {
                        obj.equals(StringFog.decrypt(""), ignoreCase = true) || obj.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                            true
                        }
                        obj.equals(StringFog.decrypt(""), ignoreCase = true) || obj.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                            false
                        }
                        else -> {
                            defaultValue
                        }
                    }
                }
                else -> {
                    defaultValue
                }
            }
        }
        return defaultValue
    }

    /**
     * Get a Bundle from a bundle.
     *
     * @param key the key of the value.
     * @param bundle bundle or null
     *
     * @return the Bundle associated to the key, or the default value in case of any problems.
     */
    fun getBundle(key: String?, defaultValue: Bundle?, bundle: Bundle?): Bundle? {
        if (!TextUtils.isEmpty(key) && bundle != null) {
            val retrievedBundle = bundle.getBundle(key)
            return retrievedBundle ?: defaultValue
        }
        return defaultValue
    }

    /**
     * Get a String from a bundle.
     *
     * @param key the key of the value.
     * @param bundle bundle or null
     *
     * @return the String associated to the key, or the default value if the key is missing.
     */
    fun getString(key: String?, defaultValue: String?, bundle: Bundle?): String? {
        return if (!TextUtils.isEmpty(key) && bundle != null && bundle.containsKey(key)) {
            bundle[key]?.let { obj ->
                when (obj) {
                    is String -> {
                        obj
                    }
                    else -> {
                        obj.toString()
                    }
                }
            }
        } else defaultValue
    }

    /**
     * Get an int value from a bundle.
     *
     * @param key the key of the value.
     * @param bundle bundle or null
     *
     * @return the int value associated to the key, or the default value in case of any problems.
     */
    fun getInt(key: String?, defaultValue: Int, bundle: Bundle?): Int {
        if (!TextUtils.isEmpty(key) && bundle != null && bundle.containsKey(key)) {
            val obj = bundle[key]
            return when (obj) {
                is Number -> {
                    obj.toInt()
                }
                is String -> {
                    try {
                        Integer.parseInt(obj)
                    } catch (e: NumberFormatException) {
                        defaultValue
                    }
                }
                else -> {
                    defaultValue
                }
            }
        }
        return defaultValue
    }

    /**
     * Get an int value from a bundle via [BundleUtils], with 0 as the default.
     *
     * @param key the key of the value.
     * @param bundle bundle or null
     */
    fun getIntValue(key: String?, bundle: Bundle?): Int {
        return BundleUtils.getInt(key, 0, bundle)
    }

    /**
     * Get a String from a bundle, allowing the result to be optional.
     */
    @Suppress("unused")
    fun getOptionalString(key: String?, info: Bundle?): String? {
        return getString(key, null, info)
    }

    /**
     * Get a Bundle from a bundle, allowing the result to be optional.
     */
    @Suppress("unused")
    fun getOptionalBundle(key: String?, info: Bundle?): Bundle? {
        return getBundle(key, null, info)
    }
}
