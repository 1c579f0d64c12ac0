package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.bytedance.sdk.openadsdk.core.cache.StringFog

import java.lang.ref.WeakReference

class SdkManager : SettingsChangeListener {
    private var extras :HashMap<String, String> = HashMap<String, String>()
    private val initializer :SdkStartCallback = SdkStartController(this)
    private var pendingInit : Runnable? = null
    private var sdkKeyActive :Boolean = false
    private var activityRef: WeakReference<Activity>? = null
    private var wrappingSdk: SdkContext? = null

    companion object SdkLogger{
        var logEnabled = false
        private var sdkKey :String? = null

        lateinit var appContext :Context
            private set

        fun logDebug(msg :String, tag :String? = null) {
            if (logEnabled){
                if (tag!=null)
                    AdLog.logDebug(msg, tag)
                else
                    AdLog.logDebug(msg)
            }
        }

        fun logInfo(msg: String, tag :String? = null) {
            if (logEnabled) {
                if (tag!=null)
                    AdLog.logInfo(msg, tag)
                else
                    AdLog.logInfo(msg)
            }
        }

        fun logError(msg :String, tag :String? = null) {
            if (logEnabled){
                if (tag !=null)
                    AdLog.logError(msg, tag)
                else
                    AdLog.logError(msg)
            }
        }

        fun logAdDebug(msg :String, natad :NativeAd, zoneId :String? = null, tag :String? = null) {
            if (logEnabled) {
                val logmsg = StringConcat.concat("",
                    StringBuilderFactory.create('[').append(natad.adUnitName).append(StringFog.decrypt(""))
                        .append(natad.adUnitId).append(StringFog.decrypt(""))
                        .append(natad.adFormat)
                        .append(if (zoneId != null) StringConcat.concat("", StringBuilder(), zoneId) else ""), msg)
                if (tag!=null)
                    AdLog.logDebug(logmsg, tag)
                else
                    AdLog.logDebug(logmsg)
            }
        }

        fun logAdError(msg :String, natad:NativeAd, zoneId :String? = null, tag :String? = null) {
            if (logEnabled == true) {
                val logmsg = StringConcat.concat("",
                    StringBuilderFactory.create('[').append(natad.adUnitName).append(StringFog.decrypt(""))
                        .append(natad.adUnitId).append(StringFog.decrypt(""))
                        .append(natad.adFormat)
                        .append(if (zoneId != null) StringConcat.concat("", StringBuilder(), zoneId) else ""), msg)
                if (tag!=null)
                    AdLog.logError(logmsg, tag)
                else
                    AdLog.logError(logmsg)
            }
        }
    }

    fun updateExtras(){
        val customEndpoint = SettingsStore.getInstance(SdkLogger.appContext).getCustomEndpoint()
        if (customEndpoint != null) {
            extras[StringFog.decrypt("")] = customEndpoint
            extras[StringFog.decrypt("")] =
                SettingsStore.getInstance(SdkLogger.appContext).resolveFallbackEndpoint()
            SdkLogger.logDebug(StringFog.decrypt("")+MapFormatter.format(extras))
        }
    }

    fun getActivity(): Activity? {
        return activityRef?.get()
    }

    fun isDebugLogging() = SdkLogger.logEnabled
    override fun onFromChange(settings: SettingsStore?) {
        SdkLogger.logDebug(StringFog.decrypt(""))
        updateExtras()
        SdkLogger.sdkKey?.let {
            SettingsUpdateHandler.onSettingsChanged(this, it, SdkLogger.appContext)
        }
    }

    fun setLogEnabled(logEnable: Boolean) {
        SdkLogger.logEnabled = logEnable
    }

    fun setSdkKeyActive(isSdkKeyActive: Boolean) {
        sdkKeyActive = isSdkKeyActive
    }

    fun initialize(context: Context, sdkKey: String?) {
        if (sdkKey == null || sdkKey.isEmpty())
            return

        SdkLogger.sdkKey = sdkKey
        SdkLogger.appContext = context.applicationContext

        FileSystemUtils.getSettings().initialize(context, sdkKey)
        SdkInfoReporter.collectReport(context)

        AnalyticsTracker.getInstance().init(context)

        SdkLogger.logDebug(FileSystemUtils.getSettings().toString())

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
        pendingInit = Runnable {
            initSdkListener?.invoke(initializer.getResult())
            SdkLogger.logDebug(StringFog.decrypt(""))
        }

        if (initializer.isStarted()) {
            // already started: run the pending callback right away
            MainThreadExecutor.execute { pendingInit?.run() }
        } else {
            initializer.start(pendingInit)
        }

        updateExtras()
        SettingsStore.getInstance(SdkLogger.appContext).addListener(this, false)
    }

    fun setWrappingSdk(wrappingSdk: SdkContext) {
        this.wrappingSdk = wrappingSdk
    }

    fun isSdkActive() = sdkKeyActive
    fun getInitializerResult() = initializer.getResult()
    fun isInitialized() = initializer.isStarted()
    fun getExtras() = extras
    fun getSdkKey() = SdkLogger.sdkKey
    fun getWrappingSdk()= wrappingSdk
}
