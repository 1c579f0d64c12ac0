/*
 * Adapts a Preferences object to the ISharedPreferencesUtils interface by passing each get and put
 * straight through with the same key and value, with no caching or conversion.
 */
package com.chartboost.heliumsdk.impl

import com.texad.android.adapter.ISharedPreferencesUtils

/**
 * The wrapped store is public, so callers can bypass the adapter.
 */
class SharedPreferencesAdapter(val sp: Preferences) : ISharedPreferencesUtils {

    override fun getInt(key: String, value: Int): Int {
        return sp.getInt(key, value);
    }

    override fun getLong(key: String, value: Long): Long {
        return sp.getLong(key, value);
    }

    override fun getString(key: String, value: String): String {
        return sp.getString(key, value);
    }

    override fun putInt(key: String, value: Int) {
        sp.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        sp.putLong(key, value)
    }

    override fun putString(key: String, value: String) {
        sp.putString(key, value)
    }
}
