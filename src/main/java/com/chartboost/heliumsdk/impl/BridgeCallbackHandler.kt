/*
 * Forwards activity lifecycle, input and config callbacks to the default implementations of
 * EventTracker and BridgeValueProvider, and answers keyed requests through set, on, the typed
 * getters, doAction and jump. Each keyed method compares the incoming key, ignoring case, against
 * key constants in `when` order, and the first match picks one helper call: SettingsStore2,
 * DataStore, SdkManager3, JsonConfigLoader, NetworkUtils2, AppIntentHelper or PackageUtils. Most
 * methods get a context from BridgeRouter's current activity and fall back to AppContextHolder2's
 * context, so they still answer when no activity is tracked. A null result from a getter or from
 * jump means this handler did not answer the key. The class holds no state of its own beyond the
 * key constants.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import okhttp3.internal.connection.StringFog
import org.json.JSONObject

/**
 * Forwards activity lifecycle events to the default handlers and answers
 * key-based value lookups and action requests.
 */
class BridgeCallbackHandler : EventTracker, BridgeValueProvider {

    // Lookup keys
    private val levelKey = StringFog.decrypt("")
    /**
     * These named keys are computed once, when the handler is built; the keys written inline
     * inside the methods are computed again on every call.
     */
    private val configValueKey = StringFog.decrypt("")
    private val reservedKey1 = StringFog.decrypt("")
    private val reservedKey2 = StringFog.decrypt("")
    private val reservedKey3 = StringFog.decrypt("")
    private val reservedKey4 = StringFog.decrypt("")
    private val unsupportedFlagKey = StringFog.decrypt("")
    private val unsupportedStateKey = StringFog.decrypt("")
    private val permissionKey = StringFog.decrypt("")
    private val reservedKey5 = StringFog.decrypt("")
    private val reservedKey6 = StringFog.decrypt("")
    private val sendEmailKey = StringFog.decrypt("")
    private val connectionTypeKey = StringFog.decrypt("")
    private val debugBuildKey = StringFog.decrypt("")
    private val vpnKey = StringFog.decrypt("")
    private val ignoredKey = StringFog.decrypt("")
    private val defaultJsonKey = StringFog.decrypt("")
    private val formBodyKey = StringFog.decrypt("")
    private val signedHeadersKey = StringFog.decrypt("")
    private val dayCountKey = StringFog.decrypt("")

    /**
     * Stores a value for the given key.
     */
    override fun set(key: String, intValue: Int, boolValue: Boolean, strValue: String, anyValue: Any?) {
        // Only the level branch and the debug-logging branch do anything; the other matched keys
        // are accepted and ignored, and intValue and strValue are never read here.
        when {
            key.equals(configValueKey, ignoreCase = true) -> {
            }
            key.equals(levelKey, ignoreCase = true) -> {
                try {
                    val store = SettingsStore2.getInstance()
                    // The level comes from anyValue, not intValue. A null or non-Int anyValue
                    // throws inside the try, and the level is left unchanged.
                    store.setLevel(anyValue as Int)
                } catch (e: Exception) {
                    // A failed store is only printed, so the caller cannot tell whether the level
                    // was saved.
                    e.printStackTrace()
                }
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // Debug logging follows boolValue directly: true turns it on and false turns it
                // off.
                Logger2.setDebugEnabled(boolValue)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
            }
            key.equals(ignoredKey, ignoreCase = true) -> {
            }
        }
    }
    /**
     * Like most of the one-line overrides below, this only calls the interface default, so this
     * class adds no behaviour of its own to these events.
     */
    override fun onWindowFocusChanged(activity: Activity, unused: Boolean) { super.onWindowFocusChanged(activity, unused) }
    override fun onKeyDown(activity: Activity, unused: Int, unused1: KeyEvent): Boolean { return super.onKeyDown(activity, unused, unused1) }
    /**
     * Unlike the other lifecycle overrides, this body is empty and does not call the interface
     * default, so that default never runs for permission results.
     */
    override fun onRequestPermissionsResult(activity: Activity, unused: Int, unused1: Array<kotlin.String>, unused2: IntArray) { }
    override fun onStart(activity: Activity) { super.onStart(activity) }

    /**
     * Called when new intent is received.
     */
    override fun onNewIntent(activity: Activity, intent: Intent?) {
        // The intent may be null and is passed on unchanged.
        super.onNewIntent(activity, intent)
    }

    /**
     * Performs the action for the given key.
     */
    override fun on(key: String, intValue: Int, strValue: String?) {
        // Keys that match neither branch are silently ignored.
        when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SettingsStore2.getInstance().refresh()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // Every call builds new LoggingCallback objects, one for DataStore and a separate
                // one for SdkManager3.
                DataStore.instance.observe(LoggingCallback(), true)
                SdkManager3.instance.addObserver(LoggingCallback())
            }
        }
    }

    override fun onStop(activity: Activity) { super.onStop(activity) }

    /**
     * Provides float typed values.
     */
    override fun getFloat(key: String, intValue: Int, strValue: String?): Float? {
        // Only one key is answered; every other key gives null.
        return if (key.equals(StringFog.decrypt(""), ignoreCase = true)) {
            // strValue is the DataStore key and must be non-null for this branch, or the `!!`
            // throws NullPointerException to the caller.
            DataStore.instance.getFloat(strValue!!)
        } else null
    }

    override fun onKeyUp(activity: Activity, unused: Int, unused1: KeyEvent?): Boolean { return super.onKeyUp(activity, unused, unused1) }

    /**
     * Provides long typed values.
     */
    override fun getLong(key: String, intValue: Int, strValue: String?): Long? {
        return if (key.equals(StringFog.decrypt(""), ignoreCase = true)) {
            // The ConfigStore3 flag chooses the source. When it is true the result is the current
            // wall-clock time in milliseconds; when it is false the result is SdkManager3's
            // storage usage. Each path writes its own debug log first.
            if (ConfigStore3.getBoolean(StringFog.decrypt(""))) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
                System.currentTimeMillis()
            } else {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
                SdkManager3.instance.getStorageUsage()
            }
        } else null
    }

    /**
     * Provides string typed values.
     */
    override fun getString(key: String, intValue: Int, strValue: String?): String? {
        // The current activity is preferred so that helpers needing an activity context get one;
        // otherwise the application-level context is used.
        val activity = BridgeRouter.instance.currentActivity
        val context = activity ?: AppContextHolder2.getInstance().getContext()

        // Values that helpers return as numbers or JSON are turned into strings with toString(),
        // so the caller always gets text or null.
        return when {
            key.equals(connectionTypeKey, ignoreCase = true) -> {
                NetworkUtils2.getConnectionTypeId(context).toString()
            }
            key.equals(defaultJsonKey, ignoreCase = true) -> {
                JsonConfigLoader.getDefaultJson(context).toString()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SdkRequestInfo.buildDeviceInfo(context).toString()
            }
            key.equals(formBodyKey, ignoreCase = true) -> {
                // strValue is passed straight to the builder and may be null here.
                SdkRequestInfo.buildFormBody(strValue).toString()
            }
            key.equals(signedHeadersKey, ignoreCase = true) -> {
                SdkRequestInfo.buildSignedHeaders(strValue, true).toString()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getPrivacySettingsJson()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getUserId(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getDeviceInfo()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getCountryCode(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getAppName(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getSupportEmail(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.getContactInfo(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SdkRequestInfo.buildDeviceInfo(context).toString()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                NetworkUtils2.getConnectionType(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                JsonConfigLoader.getIntValueAlt(context).toString()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // The version name looked up is this app's own, because the package name comes
                // from the same context.
                PackageUtils.getVersionName(context, context.getPackageName())
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // As in getFloat, a null strValue throws NullPointerException through `!!`.
                DataStore.instance.getString(strValue!!)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SdkManager3.instance.getIdentifier()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                context.getPackageName()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                try {
                    // JSONObject.optString gives an empty string when the name is missing. A null
                    // strValue looks up the name "" instead of failing.
                    JsonConfigLoader.getDefaultJson(context).optString(strValue ?: "")
                } catch (e: Exception) {
                    // A failure while loading the default JSON is logged, and an empty string is
                    // returned in place of null.
                    Logger2.error(StringFog.decrypt(""), e.message)
                    ""
                }
            }
            else -> null
        }
    }

    /**
     * Provides integer typed values.
     */
    override fun getInt(key: String, intValue: Int, strValue: String?): Int? {
        val activity = BridgeRouter.instance.currentActivity
        val context = activity ?: AppContextHolder2.getInstance().getContext()

        return when {
            key.equals(configValueKey, ignoreCase = true) -> {
                try {
                    // A missing config value gives 0 through the elvis operator. Any exception
                    // while reading or converting it is caught below and also gives 0.
                    ConfigStore2.getInstance().getConfigValue(context, StringFog.decrypt(""))?.toInt() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
            key.equals(levelKey, ignoreCase = true) -> {
                SettingsStore2.getInstance().getLevel()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // This branch needs a real activity. With no current activity it returns null, the
                // same result as an unanswered key, with no fallback context.
                BridgeRouter.instance.currentActivity?.let { NotchHelper.getNotchHeight(it) }
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // The version code also needs the current activity, and gives null without one.
                BridgeRouter.instance.currentActivity?.let { PackageUtils.getVersionCode(it, it.packageName) }
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                JsonConfigLoader.getIntValueAlt(context)
            }
            key.equals(dayCountKey, ignoreCase = true) -> {
                // The day count is measured against the current time in milliseconds, taken at the
                // moment of the call.
                ActivityDays.getDayCount(context, System.currentTimeMillis())
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // strValue must be non-null here; it is the DataStore key.
                DataStore.instance.getInt(strValue!!)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                try {
                    // optInt gives 0 when the name is missing or the value is not numeric, so a
                    // stored 0 and an absent entry look the same to the caller.
                    JsonConfigLoader.getDefaultJson(context).optInt(strValue ?: "")
                } catch (e: Exception) {
                    Logger2.error(StringFog.decrypt(""), e.message)
                    // A failure while loading the JSON also gives 0, not null.
                    0
                }
            }
            else -> null
        }
    }
    override fun dispatchKeyEvent(activity: Activity, unused: KeyEvent): Boolean { return super.dispatchKeyEvent(activity, unused) }
    override fun onActivityCreated(activity: Activity, unused: Bundle) { super.onActivityCreated(activity, unused) }
    override fun getObject(key: String, intValue: Int, strValue: String?): Any? { return super.getObject(key, intValue, strValue) }
    override fun onDestroy(activity: Activity) { super.onDestroy(activity) }
    override fun onRestart(activity: Activity) { super.onRestart(activity) }
    override fun onUserLeaveHint(activity: Activity) { super.onUserLeaveHint(activity) }
    override fun onTrimMemory(activity: Activity, unused: Int) { super.onTrimMemory(activity, unused) }

    /**
     * Runs an action on the current activity when a non-empty value is given.
     */
    override fun doAction(key: String, intValue: Int, boolValue: Boolean, strValue: String?) {
        // doAction answers only the email key; any other key does nothing.
        if (key.equals(sendEmailKey, ignoreCase = true)) {
            if (BridgeRouter.instance.currentActivity != null) {
                // The current activity is read again after the first check and tested once more.
                // The second test is what lets the compiler treat targetActivity as non-null.
                val targetActivity = BridgeRouter.instance.currentActivity
                // A null or empty strValue skips sending. For example, "" has length 0, so no
                // email is started.
                if (targetActivity != null && strValue != null && strValue.length > 0) {
                    AppIntentHelper.sendEmail(targetActivity, strValue)
                }
            }
        }
    }

    /**
     * Provides boolean typed values.
     */
    override fun isEnabled(key: String, intValue: Int, strValue: String?): Boolean? {
        // This context is used only by the branches that accept the application-level fallback.
        val activity = BridgeRouter.instance.currentActivity
        val context = activity ?: AppContextHolder2.getInstance().getContext()

        return when {
            // These two keys are matched on purpose only to return null, which the caller sees the
            // same way as an unanswered key.
            key.equals(unsupportedFlagKey, ignoreCase = true) -> {
                null
            }
            key.equals(unsupportedStateKey, ignoreCase = true) -> {
                null
            }
            key.equals(permissionKey, ignoreCase = true) -> {
                BridgeRouter.instance.currentActivity?.let {
                    // The permission check runs against the current activity; with no activity the
                    // result is null, not false.
                    ContextCompat.checkSelfPermission(it, StringFog.decrypt("")) == PackageManager.PERMISSION_GRANTED
                }
            }
            key.equals(debugBuildKey, ignoreCase = true) -> {
                ActivityFilter.isDebuggable(context)
            }
            key.equals(vpnKey, ignoreCase = true) -> {
                NetworkUtils2.hasActiveVpnInterface()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SettingsStore2.getInstance().isEnabled()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.isTargetAppInstalled(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // strValue is the package to look for and must be non-null, or `!!` throws.
                AppIntentHelper.isPackageInstalled(context, strValue!!)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                PackageUtils.isAppUpdated(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                NetworkUtils2.isConnected(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SettingsStore2.getInstance().isActive()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // strValue is the DataStore key to check and must be non-null.
                DataStore.instance.contains(strValue!!)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                SdkManager3.instance.isReady()
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                try {
                    // Only an integer value of exactly 1 gives true. For example, 1 gives true,
                    // while 0, 2 or a missing entry (which gives the default 0) all give false.
                    JsonConfigLoader.getDefaultJson(context).optInt(strValue ?: "", 0) == 1
                } catch (e: Exception) {
                    Logger2.error(StringFog.decrypt(""), e.message)
                    // A load failure is logged and reported as false, not null.
                    false
                }
            }
            else -> null
        }
    }
    override fun onSaveInstanceState(activity: Activity, unused: Bundle) { super.onSaveInstanceState(activity, unused) }
    override fun onKeyMultiple(activity: Activity, unused: Int, unused1: KeyEvent): Boolean { return super.onKeyMultiple(activity, unused, unused1) }
    override fun onPostResume(activity: Activity) { super.onPostResume(activity) }
    override fun onActivityResult(activity: Activity, unused: Int, unused1: Int, unused2: Intent?) { super.onActivityResult(activity, unused, unused1, unused2) }
    override fun onPause(activity: Activity) { super.onPause(activity) }
    override fun onResume(activity: Activity) { super.onResume(activity) }
    override fun onTouchEvent(activity: Activity, unused: MotionEvent): Boolean { return super.onTouchEvent(activity, unused) }
    override fun onConfigReceived(unused: JSONObject) { super.onConfigReceived(unused) }
    override fun onContentChanged(activity: Activity) { super.onContentChanged(activity) }

    /**
     * Provides double typed values.
     */
    override fun getDouble(key: String, intValue: Int, strValue: String?): Double? {
        return if (key.equals(StringFog.decrypt(""), ignoreCase = true)) {
            // The context is resolved only after the key matches, so other keys do no lookup at
            // all.
            val context = BridgeRouter.instance.currentActivity ?: AppContextHolder2.getInstance().getContext()
            try {
                // optDouble returns the 0.0 fallback when the name is missing or the value cannot
                // be read as a number; a null strValue looks up "".
                JsonConfigLoader.getDefaultJson(context).optDouble(strValue ?: "", 0.0)
            } catch (e: Exception) {
                Logger2.error(StringFog.decrypt(""), e.message)
                0.0
            }
        } else null
    }

    override fun onMenuItemSelected(activity: Activity, unused: Int, unused1: MenuItem): Boolean { return super.onMenuItemSelected(activity, unused, unused1) }
    /**
     * Forwards generic motion events to the interface default unchanged.
     */
    override fun onGenericMotionEvent(activity: Activity, unused: MotionEvent): Boolean {
        return super.onGenericMotionEvent(activity, unused) }
    override fun onAttachedToWindow(activity: Activity) { super.onAttachedToWindow(activity) }

    /**
     * Runs the intent action for the given key and reports whether it succeeded.
     */
    override fun jump(key: String, strValue: String?, intValue: Int): Boolean? {
        // The returned Boolean is whatever the chosen helper reports. Null means no branch
        // matched.
        val activity = BridgeRouter.instance.currentActivity
        val context = activity ?: AppContextHolder2.getInstance().getContext()

        return when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // strValue goes to the helper as is, so these URL branches may receive null and
                // leave handling of it to AppIntentHelper.
                AppIntentHelper.openUrlWithFallback(context, strValue)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.openConfiguredUrl(context, strValue)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // The email branches replace a null strValue with an empty string before calling
                // the helper.
                AppIntentHelper.sendFeedbackEmail(context, strValue ?: "")
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.sendEmail(context, strValue ?: "")
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // The store branches ignore strValue and intValue and rely only on the context.
                AppIntentHelper.openStoreApp(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.openUrl(context, strValue)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                AppIntentHelper.openStorePage(context)
            }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> {
                // strValue is handed over as given and may be null.
                AppIntentHelper.launchApp(context, strValue)
            }
            else -> null
        }
    }
}
