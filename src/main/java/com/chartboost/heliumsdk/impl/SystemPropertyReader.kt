package com.chartboost.heliumsdk.impl

import android.text.TextUtils

object SystemPropertyReader {
	/**
	 * Reads a system property through the hidden android.os.SystemProperties API.
	 *
	 * @param key The key to lookup
	 * @return The property value, or null if it is empty or cannot be read
	 */
	@JvmStatic
	fun getSystemProperty(key: String?): String? {
		var ret: String? = null
		try {
			// Reflection reaches a hidden API. The null receiver works because get is static.
			ret = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
				.invoke(null, key) as String
			// An empty value is reported the same as an unset property.
			if (TextUtils.isEmpty(ret)) {
				ret = null
			}
		} catch (e: Exception) {
			// Any failure, such as the class or method not being found, is logged and gives null.
			e.printStackTrace()
		}
		return ret
	}
	/**
     * Get a boolean type system property
     *
     * @param key     The key to lookup
     * @return The boolean property
     */
    @JvmStatic
    fun getBooleanProperty(key: String): Boolean {
        // A null or unset property, or any text other than "true" in any letter case, gives false.
        return java.lang.Boolean.parseBoolean(getSystemProperty(key))
    }
}
