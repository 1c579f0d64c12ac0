/*
 * Reads an integer from Android's secure settings, treating a missing value as 0 and any exception
 * as false.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.provider.Settings

import okhttp3.internal.connection.StringFog

object SecureSettings {
    fun isSecureSettingNonZero(context: Context): Boolean {
        return try {
            val setting = Settings.Secure.getInt(context.contentResolver, StringFog.decrypt(""), 0)
            setting != 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Differs from the non-zero check only for negative values: -1 gives false here but true
     * there.
     */
    fun isSecureSettingPositive(context: Context): Boolean {
        return try {
            val setting = Settings.Secure.getInt(context.contentResolver, StringFog.decrypt(""), 0)
            setting > 0
        } catch (e: Exception) {
            false
        }
    }
}
