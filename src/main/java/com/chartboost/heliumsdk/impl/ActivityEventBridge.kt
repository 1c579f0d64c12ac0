/*
 * Answers key-based queries from an event tracker by reading fields of the SettingsStore singleton
 * for the application context captured in onStart. getString, isEnabled and doAction each compare
 * the incoming key, ignoring case, against stored decrypted keys and act on the first match. A key
 * with no match gives null, or no action in doAction. onStart must run first, because appContext
 * is lateinit.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import okhttp3.internal.connection.StringFog

class ActivityEventBridge : ActivityCallbacks, EventTracker {
    private val booleanKey = StringFog.decrypt("")
    private val blankKey = StringFog.decrypt("")
    private val firstStringKey = StringFog.decrypt("")
    private val secondStringKey = StringFog.decrypt("")
    private val thirdStringKey = StringFog.decrypt("")
    private val fourthStringKey = StringFog.decrypt("")
    private val fifthStringKey = StringFog.decrypt("")
    private val listenerKey = StringFog.decrypt("")
    private val removeListenerKey = StringFog.decrypt("")

    val storedValue: String = StringFog.decrypt("")
    private var activity: Activity? = null
    /**
     * Set only in onStart; any call that reaches a SettingsStore lookup before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * The same handle is passed to both addListener and removeListener in doAction.
     */
    private val listenerHandle = ListenerHandle(this)

    override fun onStart(activity: Activity) {
        this.activity = activity
        appContext = activity.applicationContext
    }

    override fun getString(key: String, intValue: Int, strValue: String?): String? {
        // Keys are checked in order and the first match wins; intValue and strValue are never
        // read.
        if (key.equals(blankKey, ignoreCase = true)) {
            return ""
        }

        if (key.equals(firstStringKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).anchorId
        }

        if (key.equals(secondStringKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).appId
        }

        if (key.equals(thirdStringKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).token
        }

        if (key.equals(fourthStringKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).sessionKey
        }

        if (key.equals(fifthStringKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).fallbackToken
        }

        if (key.equals(StringFog.decrypt(""), ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).customEndpoint
        }

        if (key.equals(StringFog.decrypt(""), ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).userId
        }

        return null
    }

    override fun doAction(key: String, intValue: Int, boolValue: Boolean, strValue: String?) {
        if (key.equals(listenerKey, ignoreCase = true)) {
            SettingsStore.getInstance(appContext)
                .addListener(listenerHandle, true)
        } else if (key.equals(removeListenerKey, ignoreCase = true)) {
            SettingsStore.getInstance(appContext)
                .removeListener(listenerHandle)
        }
    }

    /**
     * Only booleanKey yields a value; any other key returns null rather than false, so callers can
     * tell an unknown key from a disabled one.
     */
    override fun isEnabled(key: String, intValue: Int, strValue: String?): Boolean? {
        if (key.equals(booleanKey, ignoreCase = true)) {
            return SettingsStore.getInstance(appContext).isConsentGiven
        }

        return null
    }
}
