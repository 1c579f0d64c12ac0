/*
 * Holds SDK-wide state and startup. initialize records the key and application context, wires
 * connectivity listeners, settings, reporting and analytics, and tracks the current activity.
 * initSdk then hands a result callback to the start controller, or posts it to the main thread if
 * the controller has already started, and registers for settings changes. Those changes refresh
 * the endpoint extras and refetch ad configs. initialize must succeed before initSdk, updateExtras
 * or onFromChange, because all three read the lateinit appContext.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.bytedance.sdk.openadsdk.core.cache.StringFog

import java.lang.ref.WeakReference

class SdkManager : ChangeListener {
    /**
     * Filled only by updateExtras; getExtras returns this same mutable map, not a copy.
     */
    private var extras :HashMap<String, String> = HashMap<String, String>()
    private val initializer :SdkStartCallback = SdkStartController(this)
    /**
     * Replaced on each initSdk call, and a posted run invokes whichever callback is stored when it
     * executes.
     */
    private var pendingInit : Runnable? = null
    private var sdkKeyActive :Boolean = false
    /**
     * Held weakly so the manager never keeps an activity alive; get() may return null once it is
     * collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var wrappingSdk: SdkContext? = null

    /**
     * Shared by all instances. Every log helper does nothing while logEnabled is false, and with a
     * null tag falls back to Logger2.log with no level.
     */
    companion object SdkLogger{
        var logEnabled = false
        private var sdkKey :String? = null

        /**
         * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appContext :Context
            private set

        fun logDebug(msg :String, tag :String? = null) {
            if (logEnabled){
                if (tag!=null)
                    Logger2.debug(tag, msg)
                else
                    Logger2.log(msg)
            }
        }

        fun logInfo(msg: String, tag :String? = null) {
            if (logEnabled) {
                if (tag!=null)
                    Logger2.info(tag, msg)
                else
                    Logger2.log(msg)
            }
        }

        fun logError(msg :String, tag :String? = null) {
            if (logEnabled){
                if (tag !=null)
                    Logger2.error(tag, msg)
                else
                    Logger2.log(msg)
            }
        }

        fun logAdDebug(msg :String, natad :AdUnitState, zoneId :String? = null, tag :String? = null) {
            if (logEnabled) {
                // Prefixes msg with the ad unit's name, id and format, plus the zone id when one
                // is given.
                val logmsg = StringAppender.appendDecrypted("",
                    StringBuilder().append('[').append(natad.getAdUnitName()).append(StringFog.decrypt(""))
                        .append(natad.getAdUnitId()).append(StringFog.decrypt(""))
                        .append(natad.getAdFormat())
                        .append(if (zoneId != null) StringAppender.appendDecrypted("", StringBuilder(), zoneId) else ""), msg).toString()
                if (tag!=null)
                    Logger2.debug(tag, logmsg)
                else
                    Logger2.log(logmsg)
            }
        }

        fun logAdError(msg :String, natad:AdUnitState, zoneId :String? = null, tag :String? = null) {
            // Uses the same message layout as logAdDebug, but logs at error level.
            if (logEnabled == true) {
                val logmsg = StringAppender.appendDecrypted("",
                    StringBuilder().append('[').append(natad.getAdUnitName()).append(StringFog.decrypt(""))
                        .append(natad.getAdUnitId()).append(StringFog.decrypt(""))
                        .append(natad.getAdFormat())
                        .append(if (zoneId != null) StringAppender.appendDecrypted("", StringBuilder(), zoneId) else ""), msg).toString()
                if (tag!=null)
                    Logger2.error(tag, logmsg)
                else
                    Logger2.log(logmsg)
            }
        }
    }

    /**
     * Writes only when a custom endpoint is set; with none, entries written earlier stay in the
     * map.
     */
    fun updateExtras(){
        val customEndpoint = SettingsStore.getInstance(SdkLogger.appContext).getCustomEndpoint()
        if (customEndpoint != null) {
            extras[StringFog.decrypt("")] = customEndpoint
            extras[StringFog.decrypt("")] =
                SettingsStore.getInstance(SdkLogger.appContext).resolveFallbackEndpoint()
            SdkLogger.logDebug(StringFog.decrypt("")+extras)
        }
    }

    fun getActivity(): Activity? {
        return activityRef?.get()
    }

    fun isDebugLogging() = SdkLogger.logEnabled
    /**
     * Runs on settings changes. Extras are refreshed first, then ad configs are refetched only if
     * a key has been recorded.
     */
    override fun onFromChange(settings: SettingsStore?) {
        SdkLogger.logDebug(StringFog.decrypt(""))
        updateExtras()
        SdkLogger.sdkKey?.let {
            AdCacheManager.fetchAdConfigs(this, it, SdkLogger.appContext)
        }
    }

    fun setLogEnabled(logEnable: Boolean) {
        SdkLogger.logEnabled = logEnable
    }

    fun setSdkKeyActive(isSdkKeyActive: Boolean) {
        sdkKeyActive = isSdkKeyActive
    }

    fun initialize(context: Context, sdkKey: String?) {
        // A null or empty key returns at once, leaving appContext and the key unset.
        if (sdkKey == null || sdkKey.isEmpty())
            return

        SdkLogger.sdkKey = sdkKey
        SdkLogger.appContext = context.applicationContext
        // Listeners are added only while the start controller has not started, and nothing is
        // added when init returns null.
        if (!isInitialized()) ConnectivityMonitor.getInstance().init(appContext)?.run { addListener(ConsentStateListener(InitStatusTracker(appContext))); addListener(SdkConsentListener()) }

        SdkSettings.initialize(context, sdkKey)
        SdkInfoReporter.collectReport(context)

        AnalyticsTracker.getInstance().init(context)

        SdkLogger.logDebug(SdkSettings.toString())

        // An Activity is stored directly. An Application instead updates the reference on every
        // resume, so getActivity stays null until the first resume; other contexts leave it
        // unchanged.
        if (context is Activity){
            activityRef = WeakReference(context)
        } else if (context is Application) {
            context.registerActivityLifecycleCallbacks(object:Application.ActivityLifecycleCallbacks{
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?
                ) {
                }
                override fun onActivityStarted(activity: Activity) {
                }
                override fun onActivityResumed(activity: Activity) {
                    activityRef = WeakReference<Activity>(activity)
                }
                override fun onActivityPaused(activity: Activity) {
                }
                override fun onActivityStopped(activity: Activity) {
                }
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }
                override fun onActivityDestroyed(activity: Activity) {
                }
            })
        }
    }

    fun initSdk(initSdkListener: SdkContext.Callback?) {
        // initializer.result is read when the callback runs, not when it is built.
        pendingInit = Runnable {
            initSdkListener?.invoke(initializer.result)
            SdkLogger.logDebug(StringFog.decrypt(""))
        }

        if (initializer.isStarted()) {
            // already started: run the pending callback right away
            MainThreadExecutor2.execute { pendingInit?.run() }
        } else {
            // Not started yet, so the controller is given the callback to run.
            initializer.start(pendingInit)
        }

        updateExtras()
        // Each initSdk call registers again, after the extras have been refreshed.
        SettingsStore.getInstance(SdkLogger.appContext).addListener(this, false)
    }

    fun setWrappingSdk(wrappingSdk: SdkContext) {
        this.wrappingSdk = wrappingSdk
    }

    /**
     * Reflects only the last setSdkKeyActive value; isInitialized instead reports whether the
     * start controller has started.
     */
    fun isSdkActive() = sdkKeyActive
    fun getInitializerResult() = initializer.result
    fun isInitialized() = initializer.isStarted()
    fun getExtras() = extras
    fun getSdkKey() = SdkLogger.sdkKey
    fun getWrappingSdk()= wrappingSdk
}
