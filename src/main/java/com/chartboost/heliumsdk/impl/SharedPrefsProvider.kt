package com.chartboost.heliumsdk.impl

import android.content.Context

import kotlin.jvm.JvmStatic

import okhttp3.internal.connection.StringFog

/**
 * Provides shared preferences.
 */
object SharedPrefsProvider {
    private val cache = hashMapOf<String, Preferences>()

    /**
     * Get the default shared preferences.
     *
     * @param context The application context.
     *
     * @return The default preferences.
     */
    @JvmStatic
    fun get(context: Context): Preferences {
        return getForFile(context, StringFog.decrypt(""))
    }

    /**
     * Retrieves a `Preferences` instance for the specified file.
     *
     * @param context The application context.
     * @param fileName The name of the file for which the `Preferences` instance is requested.
     *
     * @return The `Preferences` instance associated with the specified file.
     */
    @JvmStatic
    fun getForFile(context: Context, fileName: String): Preferences {
        val cachedPreferences = cache[fileName]
        if (cachedPreferences != null) return cachedPreferences

        val new = Preferences(context.applicationContext, fileName)
        cache[fileName] = new
        return new
    }
}
