package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import okhttp3.internal.connection.StringFog

/** SharedPreferences wrapper class */
class Preferences(context: Context, fileName: String) {

    private val preferences: SharedPreferences =
        if (TextUtils.equals(fileName, StringFog.decrypt(""))) PreferenceManager.getDefaultSharedPreferences(context) else context.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        )

    private val editor: SharedPreferences.Editor = preferences.edit()

    fun putLong(key: String?, value: Long) {
        editor.putLong(key, value)
        commit()
    }

    fun putInt(key: String?, value: Int) {
        editor.putInt(key, value)
        commit()
    }

    fun putFloat(key: String?, value: Float) {
        editor.putFloat(key, value)
        commit()
    }

    fun getLong(key: String?, value: Long = 0L): Long {
        return read(value) { preferences.getLong(key, value) }
    }

    /** Marks all values of the current preferences for removal; applied on the next commit. */
    fun clear() {
        editor.clear()
    }

    /**
     * Commits pending changes immediately.
     * @return always true
     */
    fun commit(): Boolean {
        editor.commit()
        return true
    }

    fun getInt(key: String?, value: Int = 0): Int {
        return read(value) { preferences.getInt(key, value) }
    }

    /**
     * Whether the mapping from the given key to some value is defined.
     * @return true if the mapping is defined
     */
    fun contains(key: String?): Boolean {
        return preferences.contains(key)
    }

    fun remove(key: String?) {
        editor.remove(key)
        commit()
    }

    fun getFloat(key: String?, value: Float): Float {
        return read(value) { preferences.getFloat(key, value) }
    }

    fun getBoolean(key: String?, value: Boolean): Boolean {
        return read(value) { preferences.getBoolean(key, value) }
    }

    fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value)
        commit()
    }

    fun getString(key: String?, value: String): String {
        return read(value) { preferences.getString(key, value) ?: "" }
    }

    fun putString(key: String?, value: String) {
        editor.putString(key, value)
        commit()
    }

    /**
     * Keys hidden behind StringFog are empty in this build, so values of different types can meet
     * under one key: a value of another type reads as the default.
     */
    private inline fun <T> read(default: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            default
        }
}

/** The name the settings, tracking and ad code give these preferences. */
typealias PreferenceStore = Preferences
