/*
 * Drives one ad unit from config fetch through load, show and timed reload. loadAd stores the
 * unit, context and listener, then fetchAdConfigAndLoad either uses a cached AdUnitConfig or asks
 * requestAdConfig for one. In the cached case it may also start a background refresh of that
 * config. Whichever path wins, ConfigListener fills the shared AdUnitState, starts the refresh
 * timer and hands loading to a lazily built NativeAdLoader3. The timer calls checkAdValidity,
 * which force-unwraps the context and listener, so loadAd must run before any refresh tick fires.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fullscreen ad controller
 */
class FullScreenAdLoader(private val fullScreenAdImpl: AdLoader2, private val coreSdk: SdkManager, mAdFormat: SessionHolder, mAdUnitId: String) :  FullScreenAdBase()
{

    // 2 while the ad is showing, 0 otherwise
    protected var adState = 0
    /**
     * Set by loadAd and read back by checkAdValidity when the timer triggers a reload.
     */
    private var adListener: NativeAdListener? = null
    private var context: Context? = null
    /**
     * Read only by the native branch of the config callback, which passes it to loadAdIntoView;
     * null and -1 until loadAdInContainer sets them.
     */
    private var containerView: ViewGroup? = null
    private var layoutResId: Int = -1
    /**
     * One request-state object shared with every NativeAdLoader3 built here and with
     * AdCacheManager; each load or show rewrites its unit id and format.
     */
    private val requestParams: AdUnitState = AdUnitState()
    private var adUnitId: String = mAdUnitId
    private var adFormat: SessionHolder = mAdFormat
    /**
     * Built on demand by getAdLoader and cleared after each show, each new load and destroy, so
     * each cycle works with a fresh loader.
     */
    private var adLoader: NativeAdLoader3? = null
    /**
     * Single-thread timer that runs checkAdValidity; only scheduleRefresh creates it.
     */
    private var scheduler: ScheduledExecutorService? = null
    init {
        requestParams.setAdUnitId(mAdUnitId)
        requestParams.setAdFormat(mAdFormat)
    }

    /**
     * The new loader shares requestParams. Its AdCheckLoadListener ignores the unit, format,
     * listener and origin it receives and only initializes fullScreenAdImpl with the given
     * context.
     */
    fun getAdLoader(): NativeAdLoader3 {
        if (adLoader == null) {
            adLoader = NativeAdLoader3(requestParams, coreSdk, object: AdCheckLoadListener {
                override fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context,  adListener: NativeAdListener, loadFrom: Int) {
                    fullScreenAdImpl.initialize(context)
                }
            })
        }

        return adLoader!!
    }

    /**
     * The work is posted to the main-thread executor, so it runs after main-thread tasks already
     * queued. getAdLoader builds a loader here if none exists, only so it can be released.
     */
    public fun destroy() {
        MainThreadExecutor2.execute {
            getAdLoader().releaseAd()
            adLoader = null
            scheduler?.shutdown()
            scheduler = null
        }
    }

    fun getRequestParamsFrom(): AdUnitState {
        return requestParams
    }

    /**
     * Only true maps to state 2; while the state is 2, checkAdValidity returns without reloading
     * on its non-second-flag path.
     */
    public fun setShowing(showing: Boolean) {
        adState =  if (showing) 2 else 0
        SdkManager.logInfo(StringFog.decrypt("") + showing + StringFog.decrypt("") + adState + " " + this)
    }

    /**
     * reqAutoT is the period in seconds. A null or non-positive value stops any running timer and
     * returns. A positive value starts a timer only if none exists, so a later config with a
     * different rate keeps the old period.
     */
    fun scheduleRefresh(adConfig: AdUnitConfig) {
        val refreshRate = adConfig.adUnitConfigs.reqAutoT ?: 0
        if (refreshRate <= 0) {
            SdkManager.logDebug("${refreshRate}" + StringFog.decrypt(""))
            if (scheduler != null) {
                scheduler?.shutdown()
            }
            return
        }

        if (scheduler == null) {
            SdkManager.logDebug("${refreshRate}" + StringFog.decrypt(""))
            scheduler = Executors.newScheduledThreadPool(1)
            // With reqAutoT 30, the first check runs 30 s after scheduling and then every 30 s. It
            // runs on the pool thread with the config captured when the timer was scheduled.
            scheduler?.scheduleAtFixedRate(Runnable{
                checkAdValidity(refreshRate, adConfig)
            }, refreshRate.toLong(), refreshRate.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * Activity entry point; it delegates with no container view.
     */
    fun showAd(adUnitId: String, activity: Activity, adListener: NativeAdListener, adFormat: SessionHolder):  Boolean{
       return tryShowAd(adUnitId, activity, adListener, adFormat)
    }

    /**
     * The shared params are updated before the cache gate because AdCacheManager.tryLoadAd reads
     * them; -1 is the origin value used for shows. A refused gate returns false without touching
     * the loader.
     */
    fun tryShowAd(adUnitId: String, context: Context,  adListener: NativeAdListener, adFormat: SessionHolder, containerView: ViewGroup? = null): Boolean {
        this.adFormat = adFormat
        this.adUnitId = adUnitId
        requestParams.setAdUnitId(adUnitId)
        requestParams.setAdFormat(adFormat)
        if (!AdCacheManager.tryLoadAd(requestParams, adListener, -1)) return false
        val res = getAdLoader().showAd(context, adListener, containerView)
        // Dropping the loader after a show makes the next load or show build a new one.
        adLoader = null
        return res
    }

    fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context, adListener: NativeAdListener) {
        this@FullScreenAdLoader.adUnitId = adUnitId
        this@FullScreenAdLoader.adFormat = adFormat
        this@FullScreenAdLoader.context = context
        this@FullScreenAdLoader.adListener = adListener

        // Drop the previous loader so a new one is created
        adLoader = null

        // Logs the load request with basic unit info before any config work.
        val bundle = AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
            .bundle
        AdEventTracker4.logEvent(StringFog.decrypt(""), bundle)

        requestParams.setAdUnitId(adUnitId)
        requestParams.setAdFormat(adFormat)
        // Origin 0 marks a caller-started load; the refresh timer uses 2.
        fetchAdConfigAndLoad(adUnitId, adFormat, context, adListener, 0)
    }

    /**
     * Container and layout are stored before loadAd, because the native branch of the config
     * callback reads them once a config arrives.
     */
    fun loadAdInContainer(adUnitId: String, adFormat: SessionHolder, context: Context, containerView: ViewGroup?, layoutResId: Int, adListener: NativeAdListener) {
        this.containerView = containerView
        this.layoutResId = layoutResId
        loadAd(adUnitId, adFormat, context, adListener)
    }

    /**
     * Receives the config that should drive a load, from either the cache or an uncached network
     * fetch.
     */
    interface ConfigListener {
        fun onAdConfigLoaded(adConfig: AdUnitConfig)
    }

    /**
     * Handles the response to one config request, tagged with requestId. noCache decides whether a
     * successful result is also handed to adConfigListener for loading or only stored, because a
     * cached copy was already used.
     */
    class ConfigCallback(context: Context,  private val loader: FullScreenAdLoader, private val prefs: PreferenceStore,  private val adUnitId: String, private val adFormat: SessionHolder,
                         private val requestId: String, private val noCache: Boolean, private  val adConfigListener: ConfigListener, private val adListener: NativeAdListener): NetworkRequester.ApiCallback<AdUnitConfig>(context) {
        override fun onSuccess(resultData: AdUnitConfig, originData: String, reqEtag: String) {
            loader.coreSdk.setSdkKeyActive(true)

            // The config counts as unchanged only when the response has a non-empty etag equal to
            // the stored one. For example, stored "a1" and received "a1" gives true, while an
            // empty received etag always gives false.
            val cachedEtag = AdPrefs.getEtag(prefs, adUnitId)
            val isRemoteConfigUnchanged = (reqEtag.isNotEmpty() && reqEtag == cachedEtag)
            val abExpId = resultData.abExperimentId
            val abExpVar = resultData.abExperimentGroupId
            val abExpJson = JSONObject()
            val adUnitArray = JSONArray()
            val obj = JSONObject()
            // A/B data is logged only when both experiment id and group id are non-empty;
            // otherwise the custom unit id is logged. Either way it goes into a one-element array
            // keyed by the config name.
            if (abExpId.length > 0 && abExpVar.length > 0) {
                obj.put(StringFog.decrypt(""), abExpId)
                obj.put(StringFog.decrypt(""), abExpVar)
            } else {
                obj.put(StringFog.decrypt(""), resultData.adUnitCustomId)
            }
            adUnitArray.put(obj)
            abExpJson.put(resultData.name, adUnitArray)

            AdEventTracker4.logEvent(
                StringFog.decrypt(""),
                AdEventTracker4.createAdUnitInfo(adUnitId, adFormat, resultData.adUnitCustomId, resultData.adUnitCustomName)
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        cachedEtag
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        if (isRemoteConfigUnchanged) 1 else 0
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putString(
                        StringFog.decrypt(""), abExpJson.toString()
                    )
                    .putLong(
                        StringFog.decrypt(""),
                        AdEventTracker4.getCappedEventValue(adUnitId, "")
                    )
                    .bundle
               ,
            )

            // An unchanged config only refreshes a stored per-unit timestamp; a changed one
            // replaces the cached raw config text and name.
            if (isRemoteConfigUnchanged)
            {
                prefs.putLong(StringFog.decrypt("") + adUnitId, System.currentTimeMillis())
            }
            else
            {
                AdCacheManager.saveAdConfig(adUnitId, adFormat, originData, resultData.name)
            }

            // When the cached config was already loaded, this response only updates storage and
            // triggers no second load.
            if (noCache) adConfigListener.onAdConfigLoaded(resultData)

        }

        override fun onError(error: ErrorInfo) {
            // A failed fetch is reported to the caller's listener together with the shared params.
            adListener.onAdFetchFailed("", null, loader.getRequestParamsFrom(), error)
        }

        override fun onEvent(context: Context, eventName: String) {
            // Request-lifecycle events are logged with the currently stored etag for this unit.
            val etag = AdPrefs.getEtag(prefs, adUnitId)
            AdEventTracker4.logEvent(
                eventName,
                AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putString(
                        StringFog.decrypt(""),
                        etag
                    )
                    .bundle
            )
        }

        override fun onEventError(eventName: String, error: ErrorInfo) {
            // Logs the event failure with the error code and message; the eventName argument is
            // not used as the event name.
            AdEventTracker4.logEvent(
                StringFog.decrypt(""),
                AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putLong(
                        StringFog.decrypt(""),
                        AdEventTracker4.getCappedEventValue(adUnitId, StringFog.decrypt(""))
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        error.errorCode
                    )
                    .putString(
                        StringFog.decrypt(""),
                        error.errorMsg
                    )
                    .bundle
            )
        }

        override fun onErrorBody(error: ErrorInfo, respBody: String) {
            // The base handler gets an empty body, and the real body is added to this event only
            // when it is non-empty.
            super.onErrorBody(error, "")
            val builder = AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                .putString(
                    StringFog.decrypt(""),
                    requestId
                )
                .putString(
                    StringFog.decrypt(""),
                    url ?: ""
                )
                .putInt(
                    StringFog.decrypt(""),
                    retryCounts[StringFog.decrypt("")] ?: 0
                )
                .putLong(
                    StringFog.decrypt(""),
                    AdEventTracker4.getCappedEventValue(adUnitId, StringFog.decrypt(""))
                )
                .putInt(
                    StringFog.decrypt(""),
                    error.errorCode
                )
                .putString(
                    StringFog.decrypt(""),
                    error.errorMsg
                )

            if (respBody.isNotEmpty()) {
                builder.putString(StringFog.decrypt(""), respBody)
            }

            AdEventTracker4.logEvent(
                StringFog.decrypt(""),
                builder.bundle
            )
        }
    }

    /**
     * loadFrom is the origin value carried into logging and the cache gate: 0 from loadAd, 2 from
     * the refresh timer.
     */
    fun fetchAdConfigAndLoad(adUnitId: String, adFormat: SessionHolder, context: Context,  adListener: NativeAdListener, loadFrom: Int) {
        val onAdConfigCallback = object:  ConfigListener {
            override fun onAdConfigLoaded(adConfig: AdUnitConfig) {
                // Every config that reaches loading, cached or fetched, can start the refresh
                // timer.
                scheduleRefresh(adConfig)
                AdCacheManager.logAdEvent(
                    adUnitId,
                    adFormat,
                    StringFog.decrypt("") + adConfig.adUnitConfigs
                )

                // Config identity goes into the shared params before the cache gate and the loader
                // read them.
                getRequestParamsFrom().setAdUnitName(adConfig.name)
                getRequestParamsFrom().setAdUnitCustomId(adConfig.adUnitCustomId)
                getRequestParamsFrom().setAdUnitCustomName(adConfig.adUnitCustomName)
                getRequestParamsFrom().setConfigEntity(adConfig)
                AdSourceManager.getInstance().recordConfig(context, adUnitId, adConfig.adUnitConfigs)
                // When the gate refuses, nothing is loaded for this attempt.
                if (!AdCacheManager.tryLoadAd(getRequestParamsFrom(), adListener, loadFrom)) {
                    return
                }

                // Formats whose label contains the native label load into containerView with
                // layoutResId; all others use the plain load.
                if (adFormat.label.contains(SessionHolder.NATIVE.label)) {
                    getAdLoader().loadAdIntoView(context, containerView, layoutResId, adListener)
                } else {
                    getAdLoader().loadAd6(context, adListener)
                }

            }
        }

        // Every attempt is logged with its origin, including the ones rejected below.
        AdEventTracker4.logEvent(
            StringFog.decrypt(""),
            AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(
                    StringFog.decrypt(""),
                    loadFrom
                )
                .bundle
        )

        // An empty unit id fails at once through the listener, before any loader or cache work.
        if (adUnitId.isEmpty()) {
            SdkManager.logError(StringFog.decrypt(""))
            adListener.onAdFetchFailed("", null, getRequestParamsFrom(), AdErrorCodes.adUnitIdEmpty())
            return
        }

        // Only one load per loader at a time; a second request while loading is reported as busy
        // rather than queued.
        if (getAdLoader().isLoading()) {
            SdkManager.logInfo("$adUnitId" + StringFog.decrypt(""))
            adListener.onAdFetchFailed("", null,  getRequestParamsFrom(), AdErrorCodes.adLoaderBusy())
            return
        }

        // Try to fetch cached config
        val cachedConfig = AdCacheManager.loadAdConfig(adUnitId, adFormat)
        if (cachedConfig != null) {
            // Return cached config

            val cachedAdFormat = SessionHolder.fromLabel(cachedConfig.adType)
            // A cached config whose stored type maps to another format is rejected instead of
            // loaded.
            if (cachedAdFormat != adFormat) {
                adListener.onAdFetchFailed("", null,  getRequestParamsFrom(), AdErrorCodes.adFormatMismatch())
                return
            } else if (!AdCacheManager.isConfigCacheValid(requestParams)) {
                // Do request if ad unit is not expired and fire a silent request to refresh config on disk

                requestAdConfig(context,  adUnitId, adFormat, false, adListener, onAdConfigCallback)
            }
            // The cached config is used immediately, even when a refresh request was fired just
            // above; that request was sent with noCache false, so its result is only stored.
            onAdConfigCallback.onAdConfigLoaded(cachedConfig)
        } else {
            // Do normal request because there's no cached version to return

            requestAdConfig(context, adUnitId, adFormat, true, adListener, onAdConfigCallback)
        }
    }

    private fun requestAdConfig(context: Context, adUnitId: String, adFormat: SessionHolder, noCache: Boolean, adListener: NativeAdListener, adConfigListener: ConfigListener) {
        SdkManager.logDebug("\u3010$adUnitId" + StringFog.decrypt(""))
        // The request carries the SDK key, unit id and format label, plus the caller's extras
        // applied as a user channel map.
        val adReq = AdRequestParams(coreSdk.getSdkKey(), adUnitId, adFormat.label)
        SdkManager.logDebug("\u3010$adUnitId" + StringFog.decrypt("") + adReq)
        adReq.applyUserChannelMap(coreSdk.getExtras())
        // A fresh id per request lets the events logged by ConfigCallback be grouped by request.
        val requestId = UUID.randomUUID().toString()
        val prefs = SharedPrefsProvider.getForFile(context, StringFog.decrypt(""))
        NetworkRequester.request(
            StringFog.decrypt(""),
            adReq,
            AdUnitConfig::class.java,
            ConfigCallback(context, this, prefs, adUnitId, adFormat, requestId, noCache, adConfigListener, adListener)
        )
    }

    /**
     * The first argument is the refresh period, used only in log text. A reload starts only when
     * the relevant adapters report no cached ad ready.
     */
    private fun checkAdValidity(i: Int, adUnitConfig: AdUnitConfig) {
        val cachedAdReady: Boolean
        if (requestParams.isSecondFlagEnabled()) {
            cachedAdReady = MediationAdCache.hasAllAdapters(adUnitId)
            SdkManager.logDebug("${i}" + StringFog.decrypt("") + cachedAdReady)
        } else {
            // While an ad is showing, this path only logs a capped event value converted from ms
            // to s and skips the reload.
            if (adState == 2) {
                val eventValue = AdEventTracker4.getCappedEventValue(
                    adUnitConfig.adUnitId,
                    StringFog.decrypt("")
                )
                val etime = eventValue / 1000L
                SdkManager.logDebug(
                    "${i}" + StringFog.decrypt("") + etime + StringFog.decrypt("")
                )
                return
            }

            cachedAdReady = MediationAdCache.hasDefaultAdapters(adUnitId)
            SdkManager.logDebug("${i}" + StringFog.decrypt("") + cachedAdReady)
        }

        if (!cachedAdReady) {
            //Reset the context
            val curActivity =
                if (context is Activity) context else SdkContext.getInstance(context!!).getActivity() ?: context
            fetchAdConfigAndLoad(adUnitId, adFormat, curActivity!!, adListener!!, 2)
        }

    }

}
