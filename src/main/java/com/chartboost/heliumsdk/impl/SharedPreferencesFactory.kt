/*
 * Implements the preferences factory interface by fetching the preferences for the named file and
 * wrapping them in an adapter.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.ISharePreferenceFactory
import com.texad.android.adapter.ISharedPreferencesUtils

class SharedPreferencesFactory : ISharePreferenceFactory {
    override fun getSpImpl(context: Context, fileName: String): ISharedPreferencesUtils {
        // Each call builds a new adapter around the fetched preferences.
        val prefs = SharedPrefsProvider.getForFile(context, fileName)
        return SharedPreferencesAdapter(prefs)
    }
}
